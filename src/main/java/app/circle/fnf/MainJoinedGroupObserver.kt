/*
 * Each emitted group id launches a coroutine in the view model's scope that loads that joined
 * corporate group. onChanged does not wait for the load to finish.
 */
package app.circle.fnf

import androidx.lifecycle.Observer
import com.ixtevo.android.viewmodels.MainActivityViewModel
import kotlinx.coroutines.launch

class MainJoinedGroupObserver(val viewModel: MainActivityViewModel) : Observer<String> {
    override fun onChanged(groupId: String) {
        viewModel.viewModelScope!!.launch {
            viewModel.loadJoinedCorporateGroup(groupId)
        }
    }

}
