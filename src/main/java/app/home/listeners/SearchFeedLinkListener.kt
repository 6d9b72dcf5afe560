/*
 * When a share link is created, wraps it in an app share intent labelled Badge-Feed. It starts
 * that intent from the search feed fragment with request code 1026 and false, whereas the 1024
 * path passes true.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentSearchFeed
import com.ixtevo.android.utilities.GoExternalHelper

internal class SearchFeedLinkListener(
    private val fragment: FragmentSearchFeed
) : GoExternalHelper.OnLinkCreatedListener {

    override fun onLinkCreated(shareLink: String) {
        GoExternalHelper.startFragmentActivity(
            fragment,
            GoExternalHelper.createAppShareIntent(
                fragment.activity,
                shareLink,
                "Badge-Feed"
            ), 1026, false
        )
    }
}
