package app.circle.fnf

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData

import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.viewmodels.FnfViewModel

class FnfRemoveInvitationFunction(
    val fnfViewModel: FnfViewModel,
    val item: FriendFamilyViewItem,
    val result: MutableLiveData<*>
) : Function<Any, Any> {

    /**
     * Any status except 4 clears the pending famID, and status 0 also sets groups to be fetched
     * from the network. toggleLoading and the result update run for every status, 4 included.
     */
    override fun apply(input: Any): Any {
        val data = input as Resource<*>
        if (data.status != 4) {
            if (data.status == 0) {
                fnfViewModel.fetchGroupsFromNetwork = true
            }
            fnfViewModel.pendingGroupIds.remove(item.famProfile.famID)
        }
        fnfViewModel.toggleLoading()
        result.setValue(Resource(data, item))
        return result
    }
}
