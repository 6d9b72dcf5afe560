/*
 * Runs DeleteFamProfilePairTask for the local profile ID and databaseID on the repository's disk
 * IO executor. It shares with that task a LiveData that a FamRequestDeniedObserver watches.
 */
package app.gcm.processing

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.fam.repo.DeleteFamProfilePairTask
import com.ixtevo.android.gcmmanager.FamRequestDeniedObserver
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.utilities.volley.Resource

internal class FamRequestDeniedTask(
        private val repository: FnfRepository,
        private val profile: Profile,
        private val databaseID: String?,
        private val context: Context,
        private val pushNotification: PushNotification
) : Runnable {

    override fun run() {
        val profileId = profile.profileID
        val resourceLiveData = MutableLiveData<Resource<Any>>()
        // postValue only queues a success value for the main thread. Because run is itself on the
        // main thread, as observeForever demands, the value is delivered after the observer below
        // is attached, whenever the background task finishes.
        resourceLiveData.postValue(Resource.success(null))
        repository.executors
                .diskIO
                .execute(DeleteFamProfilePairTask(repository, profileId, databaseID, resourceLiveData))
        resourceLiveData.observeForever(FamRequestDeniedObserver(context, pushNotification, resourceLiveData))
    }
}
