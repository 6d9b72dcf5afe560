/*
 * Once the share intent is built, starts it from the search feed fragment with request code 1024
 * and true. It then clears the fragment's pendingStepShare.
 */
package app.home.listeners

import android.content.Intent
import com.ixtevo.android.controlers.home.FragmentSearchFeed
import com.ixtevo.android.utilities.GoExternalHelper

internal class SearchFeedIntentListener(
    private val fragment: FragmentSearchFeed
) :
    GoExternalHelper.OnIntentCreatedListener {

    override fun onIntentCreated(intent: Intent) {
        GoExternalHelper.startFragmentActivity(
            fragment, intent,
            1024, true
        )
        fragment.pendingStepShare = null
    }
}
