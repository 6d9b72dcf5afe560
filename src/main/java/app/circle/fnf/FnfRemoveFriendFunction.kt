/*
 * Maps the result of a remove-friend request. For any status other than 4, it drops the item's
 * famID from pendingGroupIds and toggles loading. For every status, it wraps the result with the
 * item, sets it on the shared result LiveData and returns that LiveData.
 */
package app.circle.fnf

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.viewmodels.FnfViewModel

class FnfRemoveFriendFunction(private val viewModel: FnfViewModel, private val item: FriendFamilyViewItem,
                              val result: MutableLiveData<Resource<Any>>) : Function<Resource<Common>, LiveData<Resource<Any>>> {
    override fun apply(data: Resource<Common>?): LiveData<Resource<Any>> {
        if (data!!.status != 4) {
            viewModel.pendingGroupIds.remove(item.famProfile.famID)
            viewModel.toggleLoading()
        }
        result.value = Resource(data, item)
        return result
    }

}
