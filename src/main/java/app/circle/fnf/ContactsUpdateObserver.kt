/*
 * Reacts to each update from the contacts update LiveData. Status 4 only toggles loading, and only
 * when the data is a non-empty ArrayList. Any other status counts as completion: it logs,
 * schedules FnfSourceDetachTask on the main thread executor, clears isLeaving so another contacts
 * sync may start, and toggles loading again when the status is 0.
 */
package app.circle.fnf

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.viewmodels.FnfViewModel

class ContactsUpdateObserver(private val viewModel: FnfViewModel, val updateContactsLiveData: LiveData<Resource<*>>) : Observer<Resource<*>> {
    override fun onChanged(t: Resource<*>?) {
        when (t!!.status) {
            4 -> {
                // Data that is not an ArrayList throws ClassCastException here.
                if (t.data != null && (t.data as ArrayList<*>).size > 0) {
                    viewModel.toggleLoading()
                }
            }
            else -> {
                BaseFragmentDagger_MembersInjector.logDebug(FnfViewModel.TAG, "requested update completed")
                viewModel.executors.mainThread.execute(
                        FnfSourceDetachTask(viewModel, updateContactsLiveData))
                viewModel.isLeaving = false
                if (t.status == 0) {
                    viewModel.toggleLoading()
                }
            }
        }
    }
}
