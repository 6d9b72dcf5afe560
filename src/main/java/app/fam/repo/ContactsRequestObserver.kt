/*
 * Observer for the contacts-in-CC response that ContactsSyncObserver attaches. After the first
 * value it unhooks the response from the mediator. For status 0 it stores the connections through
 * StoreProfileConnectionsTask on the disk executor; any other status is posted straight to the
 * mediator.
 */
package app.fam.repo

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.ixtevo.android.repository.ProfileConnectionRepo
import com.ixtevo.android.utilities.volley.LiveResponse
import com.ixtevo.android.utilities.volley.Resource

class ContactsRequestObserver constructor(
    private val liveData: MediatorLiveData<Resource<*>>,
    private val contactsInCcLiveData: LiveResponse<Any>,
    private val repository: ProfileConnectionRepo
) : Observer<Any> {
    override fun onChanged(o: Any) {
        val contactsResource = o as Resource<*>
        liveData.removeSource(contactsInCcLiveData)

        // process fetch contact results
        if (contactsResource.status == 0) {
            repository.appExecutors.diskIO.execute(StoreProfileConnectionsTask(repository, contactsResource, liveData))
        } else {
            // The status, message and response code are forwarded but the data is set to null, so
            // observers see the outcome without a payload.
            liveData.postValue(
                Resource(
                    contactsResource.status,
                    contactsResource.message,
                    null,
                    contactsResource.responseCode
                )
            )
        }
    }
}
