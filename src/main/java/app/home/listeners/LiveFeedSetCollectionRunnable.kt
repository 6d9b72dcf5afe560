/*
 * Passes sourceId and its feelings collection to the live-feed adapter's async update when run.
 * Throws if feedAdapter is null.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.models.home.FeelingsCollection

class LiveFeedSetCollectionRunnable(private val fragment: FragmentLiveFeed, private val sourceId: String, private val collection: FeelingsCollection) : Runnable {
    override fun run() {
        fragment.feedAdapter!!.updateFeelingsCollectionAsync(sourceId, collection)
    }
}
