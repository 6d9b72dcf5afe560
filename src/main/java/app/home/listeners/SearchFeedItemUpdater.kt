/*
 * A Runnable that, when run, passes its stored feed and position to the search fragment's adapter
 * through updateFeedContent.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentSearchFeed
import com.ixtevo.android.models.home.ProfileFeed

class SearchFeedItemUpdater(private val fragment: FragmentSearchFeed, private val feed: ProfileFeed, private  val position: Int): Runnable {

    override fun run() {
        fragment.feedAdapter!!.updateFeedContent(feed, position)
    }


}
