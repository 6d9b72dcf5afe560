/*
 * Starts the prepared share intent from the search feed fragment, then clears its pending activity
 * share. The request code follows the same rule as the public feed's share listener: 1824 when the
 * shared item has no event content or its rank type is 2, and 1078 for any other rank type.
 */
package app.home.listeners

import android.content.Intent
import com.ixtevo.android.controlers.common.share.SharableData
import com.ixtevo.android.controlers.home.FragmentSearchFeed
import com.ixtevo.android.models.home.RanksInfo
import com.ixtevo.android.utilities.GoExternalHelper

internal class SearchFeedShareIntentListener(private val sharableData: SharableData, private val fragment: FragmentSearchFeed) :
    GoExternalHelper.OnIntentCreatedListener {
    public override fun onIntentCreated(resultIntent: Intent?) {
        if (sharableData.sharingData.eventContentObject != null) {
            // Any non-null event content is assumed to be a RanksInfo, so other types would fail
            // this cast.
            val rankInfo: RanksInfo = sharableData.sharingData.eventContentObject as RanksInfo
            if (rankInfo.rankType == 2) {
                GoExternalHelper.startFragmentActivity(fragment, resultIntent, 1824, true)
            } else {
                GoExternalHelper.startFragmentActivity(fragment, resultIntent, 1078, true)
            }
        } else {
            GoExternalHelper.startFragmentActivity(fragment, resultIntent, 1824, true)
        }

        fragment.pendingActivityShare = null
    }
}
