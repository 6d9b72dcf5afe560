/*
 * Starts the built intent from the search-feed fragment with request code 1025, then clears
 * pendingBadgeShare on that fragment.
 */
package app.home.listeners

import android.content.Intent

import com.ixtevo.android.controlers.home.FragmentSearchFeed
import com.ixtevo.android.utilities.GoExternalHelper

class SearchFeedIntentListener2(private val fragment: FragmentSearchFeed) : GoExternalHelper.OnIntentCreatedListener {
    override fun onIntentCreated(intent: Intent) {
        GoExternalHelper.startFragmentActivity(fragment, intent, 1025, true)
        fragment.pendingBadgeShare = null
    }
}
