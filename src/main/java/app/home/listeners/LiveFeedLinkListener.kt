/*
 * Once a share link has been created, wraps it in an app-share intent labelled "Badge-Feed" and
 * starts it from the feed fragment with request code 1026.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.utilities.GoExternalHelper

class LiveFeedLinkListener(private val fragment: FragmentLiveFeed) :
    GoExternalHelper.OnLinkCreatedListener {
    override fun onLinkCreated(link: String) {
        val intent = GoExternalHelper.createAppShareIntent(fragment.activity, link, "Badge-Feed")
        GoExternalHelper.startFragmentActivity(fragment, intent, 1026, false)
    }
}
