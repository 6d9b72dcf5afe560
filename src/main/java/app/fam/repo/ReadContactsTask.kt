/*
 * Runnable that reads the device's contacts for a profile and reports the result through a
 * MutableLiveData. It first checks the READ_CONTACTS permission, then reads and validates the
 * contacts. Every outcome is posted with postValue, because the Runnable may run off the main
 * thread. Failures are posted as error resources and never thrown out of run.
 */
package app.fam.repo

import android.Manifest.permission
import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.repository.ProfileConnectionRepo
import com.ixtevo.android.utilities.ProfileConnectionHelper
import com.ixtevo.android.utilities.managers.PermissionManagerActivity
import com.ixtevo.android.utilities.volley.Resource

class ReadContactsTask constructor(
    private val repository: ProfileConnectionRepo,
    private val profileId: String,
    private val liveData: MutableLiveData<Resource<*>>
    ) : Runnable {
    override fun run() {
        try {
            // Without the permission, nothing is read and an error with code 1002 is posted.
            if (!PermissionManagerActivity.hasPermission(repository.context, permission.READ_CONTACTS)) {
                liveData.postValue(
                    Resource.error<Any>(
                        1002,
                        "contact read permission denied"
                    )
                )
            } else {
                // The device contacts for profileId are validated against the context, and the
                // resulting collection is posted as a loading value.
                liveData.postValue(
                    Resource.loading(
                        ProfileConnectionHelper.validateConnections(
                            ProfileConnectionHelper.getDeviceConnections(repository.context, profileId),
                            repository.context
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // Any exception from the permission check, the read or the validation is logged. It is
            // then posted as error 1003 with the exception text as its message.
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
