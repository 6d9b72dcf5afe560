/*
 * Once an external intent is ready, starts it from the public circle fragment's activity with
 * request code 1025. It then clears the fragment's pendingBadgeFeed.
 */
package app.home.listeners

import android.content.Intent
import com.ixtevo.android.controlers.home.PublicCircleFeedFragment
import com.ixtevo.android.utilities.GoExternalHelper

internal class PublicCircleIntentListener2(
    private val fragment: PublicCircleFeedFragment
) :
    GoExternalHelper.OnIntentCreatedListener {

    override fun onIntentCreated(intent: Intent) {
        GoExternalHelper.startActivitySafely(
            fragment.activity,
            intent, 1025
        )
        fragment.pendingBadgeFeed = null
    }
}
