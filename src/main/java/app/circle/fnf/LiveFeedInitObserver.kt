/*
 * Each emitted famId launches a coroutine in the view model's scope that loads the initial feeds
 * for that id, so onChanged returns at once.
 */
package app.circle.fnf

import androidx.lifecycle.Observer
import com.ixtevo.android.viewmodels.LiveFeedViewModel
import kotlinx.coroutines.launch

class LiveFeedInitObserver(val viewModel: LiveFeedViewModel) : Observer<String> {
    override fun onChanged(famId: String) {
        viewModel.viewModelScope!!.launch {
            viewModel.loadInitialFeeds(famId)
        }
    }


}
