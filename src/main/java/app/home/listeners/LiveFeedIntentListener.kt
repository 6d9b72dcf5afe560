/*
 * Once GoExternalHelper has built an intent, this launches it through startFragmentActivity with
 * request code 1025 and the flag true. It then clears the fragment's badgeShareData.
 */
package app.home.listeners

import android.content.Intent
import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.utilities.GoExternalHelper

class LiveFeedIntentListener(private val fragment: FragmentLiveFeed) : GoExternalHelper.OnIntentCreatedListener {
    override fun onIntentCreated(intent: Intent) {
        GoExternalHelper.startFragmentActivity(fragment, intent, 1025, true)
        fragment.badgeShareData = null
    }
}
