/*
 * Runnable that starts the contacts-in-CC check for a list of connections. It creates a fresh
 * LiveResponse and attaches it to the mediator with ContactsInCcObserver. It then runs
 * ContactsInCCRequestTask on the network executor, which fills that LiveResponse.
 */
package app.fam.repo

import androidx.lifecycle.MediatorLiveData
import com.ixtevo.android.models.common.ProfileConnection
import com.ixtevo.android.repository.ProfileConnectionRepo
import com.ixtevo.android.utilities.volley.LiveResponse
import com.ixtevo.android.utilities.volley.Resource

class LoadContactsTask constructor(
    private val liveData: MediatorLiveData<Resource<*>>,
    private val repository: ProfileConnectionRepo,
    private val list: ArrayList<ProfileConnection>
    ) : Runnable {
    override fun run() {
        // request remote request to check connection in CC
        val contactsInCcLiveData = LiveResponse<Any>()
        // addSource is a main-thread call in the lifecycle library, which is why
        // SaveProfileConnectionTask posts this task to the main executor.
        liveData.addSource(
            contactsInCcLiveData,
            ContactsInCcObserver(liveData, contactsInCcLiveData, repository)
        )
        repository.appExecutors.networkIO.execute(
            ContactsInCCRequestTask(
                repository,
                list,
                contactsInCcLiveData
            )
        )
    }
}
