package app.circle.fnf

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.viewmodels.SearchCircleViewModel

class SearchCircleRemoveConnectionFunction(private val viewModel: SearchCircleViewModel,
                                           private val item: FriendFamilyViewItem,
                                           val result: MutableLiveData<Resource<Any>>) : Function<Resource<Any>, MutableLiveData<Resource<Any>>> {
    override fun apply(data: Resource<Any>?): MutableLiveData<Resource<Any>> {
        // Statuses other than 4 end the removal, releasing the contact from removingFamIds and
        // toggling loading.
        if (data!!.status != 4) {
            viewModel.removingFamIds.remove(item.connection.contact)
            viewModel.toggleLoading()
        }
        // Unlike the fam variant, data is forwarded as is, without item.
        result.value = data
        return result
    }

}
