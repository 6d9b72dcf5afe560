/*
 * Second step of the badge share flow: turns the created link into an app share intent tagged
 * "Badge-Feed" and launches it from the fragment's activity with code 1065. The context comes from
 * the clicked view.
 */
package app.feed.callbacks

import android.view.View
import com.ixtevo.android.controlers.common.BadgeDetailsFragment
import com.ixtevo.android.utilities.GoExternalHelper

class BadgeLinkCreatedListener(private val view: View, private val fragment: BadgeDetailsFragment) : GoExternalHelper.OnLinkCreatedListener {

    override fun onLinkCreated(link: String?) {
        val shareIntent = GoExternalHelper.createAppShareIntent(view.context, link, "Badge-Feed")
        GoExternalHelper.startActivitySafely(fragment.activity, shareIntent, 1065)
    }
}
