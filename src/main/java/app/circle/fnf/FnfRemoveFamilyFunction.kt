/*
 * Handles the response to removing a family profile. Unless the status is 4, the profile's famID
 * leaves pendingGroupIds and loading is toggled. The result then receives a new Resource built
 * from the response and the item, so observers know which row was affected. The same LiveData is
 * returned on every call.
 */
package app.circle.fnf

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.models.mycircle.FamProfile

import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.viewmodels.FnfViewModel

class FnfRemoveFamilyFunction(
        val fnfViewModel: FnfViewModel,
        val item: FriendFamilyViewItem,
        val result: MutableLiveData<Resource<FriendFamilyViewItem>>
) : Function<Resource<FamProfile>, LiveData<Resource<FriendFamilyViewItem>>> {

    override fun apply(input: Resource<FamProfile>): LiveData<Resource<FriendFamilyViewItem>> {
        val data = input as Resource<*>
        if (data.status != 4) {
            fnfViewModel.pendingGroupIds.remove(item.famProfile.famID)
            fnfViewModel.toggleLoading()
        }
        result.setValue(Resource(data, item))
        return result
    }
}
