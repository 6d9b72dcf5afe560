/*
 * Turns a created link into a "Badge-Feed" share intent using the feed fragment's activity. It
 * starts the intent through the fragment with code 1532 and false as the last flag.
 */
package app.feed.callbacks

import com.ixtevo.android.controlers.common.FeedDetailsFragment
import com.ixtevo.android.utilities.GoExternalHelper

class FeedShareListener(private val fragment: FeedDetailsFragment) : GoExternalHelper.OnLinkCreatedListener {

    override fun onLinkCreated(link: String?) {
        val shareIntent = GoExternalHelper.createAppShareIntent(fragment.activity, link, "Badge-Feed")
        GoExternalHelper.startFragmentActivity(fragment, shareIntent, 1532, false)
    }
}
