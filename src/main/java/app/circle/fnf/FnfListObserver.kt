/*
 * Delivers one built list. On its first change it detaches fnfListLiveData from fnfItems, so later
 * emissions are ignored, then posts the results to fnfItems.
 */
package app.circle.fnf

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.viewmodels.FnfViewModel

class FnfListObserver(private val viewModel: FnfViewModel, val fnfListLiveData: LiveData<Any>) : Observer<Any> {
    override fun onChanged(results: Any?) {
        viewModel.fnfItems.removeSource(fnfListLiveData)
        viewModel.fnfItems.postValue(results as ArrayList<FriendFamilyViewItem>?)
    }
}
