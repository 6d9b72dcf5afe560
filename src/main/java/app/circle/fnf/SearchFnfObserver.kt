/*
 * Each search text change, including null, launches a coroutine in the view model's scope that
 * runs searchFNF with that text. Earlier searches are not cancelled.
 */
package app.circle.fnf

import androidx.lifecycle.Observer
import com.ixtevo.android.viewmodels.SearchCircleViewModel
import kotlinx.coroutines.launch

class SearchFnfObserver(private val viewModel: SearchCircleViewModel) : Observer<String> {
    override fun onChanged(text: String?) {
        viewModel.viewModelScope!!.launch {
            viewModel.searchFNF(text)

        }
    }
}
