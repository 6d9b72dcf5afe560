/*
 * Starts the activity for a created intent from the badge fragment with request code 1205, then
 * clears the fragment's sharableData once the launch call returns.
 */
package app.feed.callbacks

import android.content.Intent
import com.ixtevo.android.controlers.common.BadgeDetailsFragment
import com.ixtevo.android.utilities.GoExternalHelper

class BadgeIntentCreatedListener(private val fragment: BadgeDetailsFragment) : GoExternalHelper.OnIntentCreatedListener {

    override fun onIntentCreated(intent: Intent?) {
        GoExternalHelper.startFragmentActivity(fragment, intent, 1205, true)
        fragment.sharableData = null
    }
}
