/*
 * Maps the result of a remove-connection request. For any status other than 4, it removes the
 * item's connection contact, not its famID, from removingFamIds and toggles loading. The result is
 * then set unchanged on the shared result LiveData, which is returned.
 */
package app.circle.fnf

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.viewmodels.SearchCircleViewModel

class SearchCircleRemoveConnectionFunction(private val viewModel: SearchCircleViewModel,
                                           private val item: FriendFamilyViewItem,
                                           val result: MutableLiveData<Any?>) : Function<Resource<FamProfile>, LiveData<Any?>> {
    override fun apply(data: Resource<FamProfile>?): LiveData<Any?> {
        if (data!!.status != 4) {
            viewModel.removingFamIds.remove(item.connection.contact)
            viewModel.toggleLoading()
        }
        result.value = data
        return result
    }

}
