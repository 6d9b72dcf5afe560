/*
 * On any change, if the search text is neither null nor blank, launches searchFNF with that text
 * in viewModelScope. The coroutine is cancelled when the view model is cleared.
 */
package app.circle.fnf

import androidx.lifecycle.Observer

import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.viewmodels.SearchCircleViewModel

import kotlinx.coroutines.launch

class SearchFnfObserver2(val searchViewModel: SearchCircleViewModel) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        if (!UtilCommon.isNullOrBlank(searchViewModel.searchText.value)) {
            val text = searchViewModel.searchText.value
            searchViewModel.viewModelScope.launch {
                searchViewModel.searchFNF(text)
            }
        }
    }
}
