/*
 * Handles the response to removing an invitation and sets a Resource pairing the response with its
 * item on the shared result LiveData, which is returned.
 */
package app.circle.fnf

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.models.common.Common

import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.viewmodels.FnfViewModel

class FnfRemoveInvitationFunction(
    val fnfViewModel: FnfViewModel,
    val item: FriendFamilyViewItem,
    val result: MutableLiveData<Resource<FriendFamilyViewItem>>
) : Function<Resource<Common>, LiveData<Resource<FriendFamilyViewItem>>> {

    override fun apply(input: Resource<Common>): LiveData<Resource<FriendFamilyViewItem>> {
        val data = input as Resource<*>
        if (data.status != 4) {
            // Status 0 also sets fetchGroupsFromNetwork.
            if (data.status == 0) {
                fnfViewModel.fetchGroupsFromNetwork = true
            }
            fnfViewModel.pendingGroupIds.remove(item.famProfile.famID)
        }
        // Loading is toggled for every status, including 4, while the famID stays pending when the
        // status is 4.
        fnfViewModel.toggleLoading()
        result.setValue(Resource(data, item))
        return result
    }
}
