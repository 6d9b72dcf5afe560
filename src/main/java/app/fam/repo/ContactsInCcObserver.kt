/*
 * Observer that handles the reply to a contacts-in-CC request. It casts the value to a Resource
 * and removes its source from the mediator, so later emissions are ignored. It then hands the
 * Resource to ProcessConnectionsTask on the disk executor, which stores the connections and posts
 * the outcome to the same mediator.
 */
package app.fam.repo

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.ixtevo.android.repository.ProfileConnectionRepo
import com.ixtevo.android.utilities.volley.LiveResponse
import com.ixtevo.android.utilities.volley.Resource

/**
 * ContactsInCC Observer
 * observer for ContactRequest in cc
 * Task:
 * setup fetch contact process Task
 */
class ContactsInCcObserver constructor(
    private val liveData: MediatorLiveData<Resource<*>>,
    private val contactsInCcLiveData: LiveResponse<Any>,
    private val repository: ProfileConnectionRepo
) : Observer<Any> {
    override fun onChanged(o: Any) {
        val contactsResource = o as Resource<*>
        liveData.removeSource(contactsInCcLiveData)
        repository.appExecutors.diskIO.execute(
            ProcessConnectionsTask(
                contactsResource,
                repository,
                liveData
            )
        )
    }
}
