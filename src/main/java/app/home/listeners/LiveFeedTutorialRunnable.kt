/*
 * Shows the next first-time-use tutorial step for the live feed page. It asks FtuKeyManager for
 * that page's next key. Only for the circle-time tutorial key, and only when tabOperations is set,
 * it builds a PointedInformation and hands it to tabOperations with the key data and this tab's
 * index.
 */
package app.home.listeners

import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.ftulibrary.FtuKeyManager
import com.ixtevo.ftulibrary.PointedInformation

class LiveFeedTutorialRunnable(private val fragment: FragmentLiveFeed) : Runnable {
    override fun run() {
        with(fragment) {
            val data = FtuKeyManager().findNextKey(activity, "FTU_PAGE_KEY_LIVE_FEED")
            // A null result from findNextKey, or a missing tabOperations, skips the tutorial
            // entirely.
            if (data != null && tabOperations != null) {
                // Any other key returned for this page is ignored, so no tutorial is shown for it.
                when (data.key) {
                    "FTU_KEY_Circle_Time_Tutorial" -> {
                        val pointedInformation = PointedInformation()
                        pointedInformation.marginY = 8
                        pointedInformation.marginX = R.drawable.avatar_activity_share
                        pointedInformation.label = getString(R.string.str_feed_tutorial_title)
                        pointedInformation.offset = R.raw.ftu_feed_tutorial
                        pointedInformation.gravity = R.color.invitation_list_ftu_color
                        tabOperations?.showPointedInformation(
                            null,
                            pointedInformation,
                            data,
                            tabData.index,
                            null
                        )
                    }
                }
            }
        }
    }
}
