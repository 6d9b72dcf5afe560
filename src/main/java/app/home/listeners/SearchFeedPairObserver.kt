/*
 * Forwards reached-interaction pairs from the search feed to its view model, together with a copy
 * of the adapter's current feeds. Pairs whose first value is -1 are dropped, as are any that
 * arrive before the adapter exists.
 */
package app.home.listeners

import android.util.Pair
import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.home.FragmentSearchFeed

class SearchFeedPairObserver(private val fragment: FragmentSearchFeed) : Observer<Pair<Int?, *>> {
    override fun onChanged(pair: Pair<Int?, *>?) = with(fragment) {
        if (pair != null) {
            if (pair.first == null || pair.first != -1) {
                if (feedAdapter != null) {
                    viewModel.sendReachedInteractionData(ArrayList(feedAdapter!!.feeds), pair as Pair<Int, Int>)
                }
            }
        }
    }
}
