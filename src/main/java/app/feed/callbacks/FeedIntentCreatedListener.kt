/*
 * Launches a created intent with code 1028 only while the fragment is still added, then clears
 * pendingShareData. A detached fragment keeps its pending data untouched.
 */
package app.feed.callbacks

import android.content.Intent
import com.ixtevo.android.controlers.common.FeedDetailsFragment
import com.ixtevo.android.utilities.GoExternalHelper

class FeedIntentCreatedListener(private val fragment: FeedDetailsFragment) : GoExternalHelper.OnIntentCreatedListener {

    override fun onIntentCreated(intent: Intent?) {
        if (fragment.isAdded) {
            GoExternalHelper.startFragmentActivity(fragment, intent, 1028, true)
            fragment.pendingShareData = null
        }
    }
}
