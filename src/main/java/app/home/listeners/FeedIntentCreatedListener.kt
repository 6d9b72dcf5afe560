/*
 * Starts the built intent from the live-feed fragment with request code 1024, then clears
 * stepRankShareData on that fragment.
 */
package app.home.listeners

import android.content.Intent

import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.utilities.GoExternalHelper

class FeedIntentCreatedListener(private val fragment: FragmentLiveFeed) : GoExternalHelper.OnIntentCreatedListener {
    override fun onIntentCreated(intent: Intent) {
        GoExternalHelper.startFragmentActivity(fragment, intent, 1024, true)
        fragment.stepRankShareData = null
    }
}
