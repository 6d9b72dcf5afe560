/*
 * When a badge share link is ready, wraps it in an app share intent tagged "Badge-Feed" and starts
 * it from the fragment's activity with request code 1026.
 */
package app.home.listeners

import android.content.Intent
import com.ixtevo.android.controlers.home.PublicCircleFeedFragment
import com.ixtevo.android.utilities.GoExternalHelper

internal class BadgeLinkCreatedListener(private val fragment: PublicCircleFeedFragment) : GoExternalHelper.OnLinkCreatedListener {
    public override fun onLinkCreated(link: String?) {
        val shareIntent: Intent? = GoExternalHelper.createAppShareIntent(fragment.activity, link, "Badge-Feed")
        GoExternalHelper.startActivitySafely(fragment.activity, shareIntent, 1026)
    }
}
