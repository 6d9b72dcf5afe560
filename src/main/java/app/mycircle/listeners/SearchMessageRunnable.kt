/*
 * Applies a search message to the search fragment's view model. A non-blank message that differs
 * from the current search text replaces it and resets the results to an empty success. A message
 * equal to the current text re-posts the results as loading, keeping their previous data. A blank
 * message that differs does nothing.
 */
package app.mycircle.listeners

import com.ixtevo.android.controlers.mycircle.FragmentSearchCircle
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.viewmodels.SearchCircleViewModel

class SearchMessageRunnable(
    private val searchFragment: FragmentSearchCircle?,
    private val message: String
) : Runnable {

    override fun run() {
        // Both the fragment and its viewModel must be non-null when this runs.
        val viewModel: SearchCircleViewModel = searchFragment!!.viewModel!!
        if (!UtilCommon.isNullOrBlank(message) && message != viewModel.searchText.value) {
            // These use setValue, which LiveData allows only on the main thread.
            viewModel.searchText.value = message
            viewModel.friendResults.value = Resource.success(null)
        } else if (message == viewModel.searchText.value) {
            val state = viewModel.friendResults.value
            // postValue hands the update to the main thread, so the loading state is applied after
            // this method returns.
            viewModel.friendResults.postValue(
                Resource.loading(if (state != null) state.data else null)
            )
        }
    }

}
