/*
 * Starts a contacts sync when the view model has asked to join, with at most one sync running at a
 * time. isJoining is consumed on each change, and isLeaving stays set as a busy flag until
 * ContactsUpdateObserver clears it. ReadContactsTask fills contactsLiveData on the compute
 * executor. ProfileConnectionObserver relays that into updateContactsLiveData, which fnfItems
 * observes through ContactsUpdateObserver.
 */
package app.circle.fnf

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.fam.repo.ProfileConnectionObserver
import app.fam.repo.ReadContactsTask
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.viewmodels.FnfViewModel

class FnfContactsLoadObserver(val viewModel: FnfViewModel) : Observer<Any> {


    override fun onChanged(contacts: Any?) {
        // Changes while isJoining is false are ignored. The flag is cleared before the busy check,
        // so a request omitted below is dropped rather than kept for later.
        if (viewModel.isJoining) {
            viewModel.isJoining = false
            if (!viewModel.isLeaving) {
                viewModel.isLeaving = true
                // Both !! calls throw if the repository or profile id is not yet set, after
                // isLeaving was already set to true.
                val repo = viewModel.profileConnectionRepo!!
                val profileId = viewModel.profileId!!
                val updateContactsLiveData = MediatorLiveData<Resource<*>>()
                val contactsLiveData = MutableLiveData<Resource<*>>()
                contactsLiveData.postValue(Resource.loading(null))
                // contacts are read in the background and forwarded through the mediator
                repo.appExecutors.computeExecutor.execute(ReadContactsTask(repo, profileId, contactsLiveData))
                updateContactsLiveData.addSource(contactsLiveData,
                        ProfileConnectionObserver(repo, updateContactsLiveData, contactsLiveData))
                updateContactsLiveData.postValue(Resource.loading(null))
                viewModel.fnfItems.addSource(updateContactsLiveData,
                        ContactsUpdateObserver(viewModel, updateContactsLiveData))
            } else {
                BaseFragmentDagger_MembersInjector.logDebug(FnfViewModel.TAG, "requested update contact omitted")
            }
        }
    }


}
