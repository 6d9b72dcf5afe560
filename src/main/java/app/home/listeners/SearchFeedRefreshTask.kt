/*
 * Passes the updated feelings collection for sourceId to the search feed adapter, which may be
 * null, through updateFeelingsCollectionAsync.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentSearchFeed
import com.ixtevo.android.models.home.FeelingsCollection

class SearchFeedRefreshTask(val fragment: FragmentSearchFeed, val sourceId: String, val feelings: FeelingsCollection?) : Runnable {
    override fun run() {
        fragment.feedAdapter!!.updateFeelingsCollectionAsync(sourceId, feelings)
    }
}
