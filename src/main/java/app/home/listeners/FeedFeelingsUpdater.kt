/*
 * Runnable that hands a feed's feelings collection to the public circle feed adapter, which
 * applies it by feed ID through its async update.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.PublicCircleFeedFragment
import com.ixtevo.android.models.home.FeelingsCollection

class FeedFeelingsUpdater(val fragment: PublicCircleFeedFragment, val feedId: String, val feelings: FeelingsCollection) : Runnable {
    override fun run() {
        fragment.feedAdapter!!.updateFeelingsCollectionAsync(feedId, feelings)
    }
}
