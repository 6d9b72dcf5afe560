/*
 * Starts a share intent for the public feed's pending ranking item, then clears that pending item.
 * The request code is 1824 when the item has no event content or its rank type is 2. It is 1078
 * for any other rank type.
 */
package app.home.listeners

import android.content.Intent
import com.ixtevo.android.controlers.home.PublicCircleFeedFragment
import com.ixtevo.android.models.home.RanksInfo
import com.ixtevo.android.utilities.GoExternalHelper

internal class PublicFeedShareIntentListener(private val fragment: PublicCircleFeedFragment) : GoExternalHelper.OnIntentCreatedListener {
    public override fun onIntentCreated(resultIntent: Intent?) {
        // pendingRankingFeed must be non-null here because of the !!. Any non-null event content
        // is cast to RanksInfo.
        if (fragment.pendingRankingFeed!!.eventContentObject != null) {
            val rankInfo: RanksInfo = fragment.pendingRankingFeed!!.eventContentObject as RanksInfo
            if (rankInfo.rankType == 2) {
                GoExternalHelper.startActivitySafely(fragment.activity, resultIntent, 1824)
            } else {
                GoExternalHelper.startActivitySafely(fragment.activity, resultIntent, 1078)
            }
        } else {
            GoExternalHelper.startActivitySafely(fragment.activity, resultIntent, 1824)
        }

        fragment.pendingRankingFeed = null
    }
}
