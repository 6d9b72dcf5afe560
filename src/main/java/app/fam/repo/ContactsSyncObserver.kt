/*
 * Observer for the database-save step of a contacts sync. It ignores values with status 4 and
 * keeps listening for them. Any other status ends the step: status 0 goes on to the remote
 * contacts-in-CC check, and anything else is passed to the mediator unchanged. The next stage is
 * chained by adding a fresh LiveResponse as a new mediator source.
 */
package app.fam.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.ixtevo.android.models.common.ProfileConnection
import com.ixtevo.android.repository.ProfileConnectionRepo
import com.ixtevo.android.utilities.volley.ContactsInCCRequest
import com.ixtevo.android.utilities.volley.LiveResponse
import com.ixtevo.android.utilities.volley.Resource

/**
 * Contacts Sync Observer
 * observer to DB save task
 * Task :
 * remove db save observer
 * add contact inCC call observer
 */
class ContactsSyncObserver constructor(
    private val liveData: MediatorLiveData<Resource<*>>,
    private val contactsSaveDbLiveData: LiveData<Any>,
    private val repository: ProfileConnectionRepo
) : Observer<Any> {
    override fun onChanged(o: Any) {
        val resource = o as Resource<*>
        // With status 4 the source stays attached, so a later value from the save step is still
        // handled here.
        if (resource.status != 4) {
            liveData.removeSource(contactsSaveDbLiveData)
            if (resource.status == 0) {
                // When data is non-null it must be an ArrayList, or the cast throws. An empty or
                // null list skips this early success post but still runs the remote check.
                if (resource.data != null && (resource.data as ArrayList<*>).size > 0) {
                    liveData.postValue(Resource.success(resource.data))
                }

                // request remote request to check connection in CC
                val contactsInCcLiveData = LiveResponse<Any>()
                // The saved list is queued as a ContactsInCCRequest whose result goes into the new
                // LiveResponse. ContactsRequestObserver then removes that LiveResponse from the
                // mediator after the first reply.
                repository.networkManager
                    .addToRequestQueue(
                        ContactsInCCRequest(
                            repository.context,
                            ProfileConnectionRepo.TAG,
                            resource.data as ArrayList<ProfileConnection>?,
                            contactsInCcLiveData,
                            contactsInCcLiveData
                        )
                    )

                // observe fetch contact MEDIATOR source
                liveData.addSource(
                    contactsInCcLiveData,
                    ContactsRequestObserver(liveData, contactsInCcLiveData,repository)
                )
            } else {
                // Statuses other than 0 and 4 reach mediator observers unchanged, with the
                // original data and response code.
                liveData.postValue(resource)
            }
        }
    }
}
