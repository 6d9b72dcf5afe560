/*
 * Receives downloaded feeling outlines and saves them through the fragment's feelingDal. It then
 * refreshes the fragment's feed adapter, and also the hosting activity's feelings layout when that
 * layout is showing. A null result, or one with an empty or missing outline list, returns before
 * anything is saved or refreshed.
 */
package app.home.listeners

import android.view.View
import com.ixtevo.android.controlers.home.PublicCircleFeedFragment
import com.ixtevo.android.models.common.FeelingsOutlines
import com.ixtevo.android.utilities.FeelingDownloadHelper

internal class FeelingsLoadedListener (
    private val fragment: PublicCircleFeedFragment
) : FeelingDownloadHelper.IFeelingsEvent {

    override fun onFeelingsReceived(outlines: FeelingsOutlines?) {
        if (outlines == null || outlines.FeelingOulineList == null || outlines.FeelingOulineList.size <= 0) {
            return
        }
        fragment.feelingDal!!.saveOutlines(outlines.FeelingOulineList)
        if (fragment.feedAdapter != null) {
            fragment.feedAdapter!!.reloadFeelingOutlines()
            fragment.feedAdapter!!.refreshAllFeeds()
            // isActive is cleared only when there was an adapter to refresh, so it stays unchanged
            // when the adapter is null.
            PublicCircleFeedFragment.isActive = false
        }
        if (fragment.feelingsListener != null) {
            // the listener is the hosting activity's; refresh its feelings layout while it is shown
            val activity = (fragment.feelingsListener as PublicCircleFeelingsListener).activity
            val binding = activity.binding
            if (binding != null) {
                val layout = binding.feelingsLayout
                // Only GONE or a null layout skips the refresh. An INVISIBLE layout still gets the
                // new feelingOutlineMap.
                if (layout != null && layout.visibility != View.GONE) {
                    binding.feelingsLayout.refreshFeelings(outlines.feelingOutlineMap)
                }
            }
        }
    }
}
