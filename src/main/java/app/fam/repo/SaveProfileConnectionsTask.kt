/*
 * Saves a list of profile connections to the repository database off the main thread and reports
 * the outcome through the given live data. Success posts loading with the saved list; failure
 * posts error code 1003 with the exception text.
 */
package app.fam.repo

import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.repository.ProfileConnectionRepo
import com.ixtevo.android.utilities.ProfileConnectionHelper
import com.ixtevo.android.utilities.volley.Resource

class SaveProfileConnectionsTask(
    val repository: ProfileConnectionRepo,
    val profileConnections: ArrayList<Any>,
    val liveData: MutableLiveData<Any>
): Runnable {
    override fun run() {
        try {
            ProfileConnectionHelper.saveConnections(
                repository.profileConnectionDb,
                profileConnections
            )
            liveData.postValue(Resource.loading(profileConnections))
        } catch (e: Exception) {
            // Any exception from the save is logged under the repository tag instead of being
            // rethrown.
            BaseFragmentDagger_MembersInjector.logError(ProfileConnectionRepo.TAG, e.toString())
            liveData.postValue(
                Resource.error<Any>(
                    1003,
                    e.toString()
                )
            )
        }
    }
}
