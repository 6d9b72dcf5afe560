/*
 * When GoExternalHelper has built an intent, this launches it from the fragment's activity with
 * request code 1024 through startActivitySafely. It then clears the fragment's
 * pendingStepRankFeed.
 */
package app.home.listeners

import android.content.Intent
import com.ixtevo.android.controlers.home.PublicCircleFeedFragment
import com.ixtevo.android.utilities.GoExternalHelper

class PublicCircleIntentListener(private val fragment: PublicCircleFeedFragment)
    : GoExternalHelper.OnIntentCreatedListener {

    override fun onIntentCreated(intent: Intent) {
        GoExternalHelper.startActivitySafely(fragment.activity, intent, 1024)
        fragment.pendingStepRankFeed = null
    }
}
