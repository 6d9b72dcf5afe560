/*
 * Handles the response to removing a synced contact. Unless the status is 4, it drops the contact
 * from pendingGroupIds and toggles loading. It then sets the response on the shared result
 * LiveData and returns that same LiveData.
 */
package app.circle.fnf

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.models.mycircle.FamProfile

import com.ixtevo.android.models.mycircle.ProfileConnectionViewItem
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.viewmodels.FnfViewModel

class FnfRemoveConnectionFunction(
    val fnfViewModel: FnfViewModel,
    val item: ProfileConnectionViewItem,
    val result: MutableLiveData<Resource<*>>
) : Function<Resource<FamProfile>, LiveData<Resource<*>>> {

    override fun apply(input: Resource<FamProfile>): LiveData<Resource<*>> {
        val data = input as Resource<*>
        if (data.status != 4) {
            // profileConnection must be non-null here or !! throws.
            fnfViewModel.pendingGroupIds.remove(item.profileConnection!!.contact)
            fnfViewModel.toggleLoading()
        }
        // setValue must run on the main thread.
        result.setValue(data)
        return result
    }
}
