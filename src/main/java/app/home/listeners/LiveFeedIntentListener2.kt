/*
 * Once a share intent is built, launches it from the live feed fragment with a request code chosen
 * from the shared content. It then clears the fragment's pending rank share data.
 */
package app.home.listeners

import android.content.Intent
import com.ixtevo.android.controlers.common.share.SharableData
import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.models.home.RanksInfo
import com.ixtevo.android.utilities.GoExternalHelper

class LiveFeedIntentListener2(val sharableData: SharableData, val fragment: FragmentLiveFeed) : GoExternalHelper.OnIntentCreatedListener {
    override fun onIntentCreated(intent: Intent) {
        // With no content, or content that is a RanksInfo with rank type 2, request code 1824 is
        // used. Any other rank type uses 1078, and non-null content must be a RanksInfo.
        if (sharableData.sharingData.getEventContentObject() != null) {
            if ((sharableData.sharingData.getEventContentObject() as RanksInfo).getRankType() == 2) {
                GoExternalHelper.startFragmentActivity(fragment, intent, 1824, true)
            } else {
                GoExternalHelper.startFragmentActivity(fragment, intent, 1078, true)
            }
        } else {
            GoExternalHelper.startFragmentActivity(fragment, intent, 1824, true)
        }
        fragment.activityRankShareData = null
    }
}
