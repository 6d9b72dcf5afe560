/*
 * Wraps the enqueueing of a ContactsInCCRequest in a Runnable so an executor can submit it. The
 * same LiveResponse fills two argument slots, so whatever the request reports through either slot
 * reaches one observable.
 */
package app.fam.repo

import com.ixtevo.android.models.common.ProfileConnection
import com.ixtevo.android.repository.ProfileConnectionRepo
import com.ixtevo.android.utilities.volley.ContactsInCCRequest
import com.ixtevo.android.utilities.volley.LiveResponse

class ContactsInCCRequestTask(
    val repository: ProfileConnectionRepo,
    val contacts: ArrayList<ProfileConnection>,
    val contactsInCCLiveData: LiveResponse<Any>
): Runnable {
    override fun run() {
        repository.networkManager.addToRequestQueue(
            ContactsInCCRequest(
                repository.networkManager.appContext,
                ProfileConnectionRepo.TAG, contacts,
                contactsInCCLiveData, contactsInCCLiveData
            )
        )
    }

}
