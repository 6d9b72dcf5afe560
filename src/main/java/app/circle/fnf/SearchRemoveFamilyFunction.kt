/*
 * Handles the response to removing a family profile from search results. Unless the status is 4,
 * the famID leaves removingFamIds and loading is toggled. The shared result LiveData then gets a
 * Resource pairing the response with the item, set on the main thread, and is itself returned.
 */
package app.circle.fnf

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.models.common.Common

import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.viewmodels.SearchCircleViewModel

class SearchRemoveFamilyFunction(
        val searchViewModel: SearchCircleViewModel,
        val item: FriendFamilyViewItem,
        val result: MutableLiveData<Resource<FriendFamilyViewItem>>
) : Function<Resource<Common>, LiveData<Resource<FriendFamilyViewItem>>> {

    override fun apply(input: Resource<Common>): LiveData<Resource<FriendFamilyViewItem>> {
        val data = input as Resource<*>
        if (data.status != 4) {
            searchViewModel.removingFamIds.remove(item.famProfile.famID)
            searchViewModel.toggleLoading()
        }
        result.setValue(Resource(data, item))
        return result
    }
}
