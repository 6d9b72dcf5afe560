/*
 * Handles a FamProfile response for removing a member from search. Unless the status is 4, the
 * item's famID leaves removingFamIds and loading toggles. A Resource of the response plus the item
 * is then set on the untyped result LiveData, which is returned.
 */
package app.circle.fnf

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.models.mycircle.FamProfile

import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.viewmodels.SearchCircleViewModel

class SearchRemoveMemberFunction(
    val searchViewModel: SearchCircleViewModel,
    val item: FriendFamilyViewItem,
    val result: MutableLiveData<Any?>
) : Function<Resource<FamProfile>, LiveData<Any?>> {

    override fun apply(input: Resource<FamProfile>): LiveData<Any?> {
        val data = input as Resource<*>
        if (data.status != 4) {
            searchViewModel.removingFamIds.remove(item.famProfile.famID)
            searchViewModel.toggleLoading()
        }
        result.setValue(Resource(data, item))
        return result
    }
}
