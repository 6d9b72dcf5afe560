/*
 * Receives downloaded feelings outlines, saves them through the fragment's DAO and reloads the
 * stored set for the comments header. A null or empty list is ignored. The feelings layout is
 * refreshed only when the binding exists and the layout is not GONE. That refresh uses the map
 * from the received outlines, not the stored set.
 */
package app.feed.callbacks

import android.view.View
import com.ixtevo.android.controlers.common.FeedDetailsFragment
import com.ixtevo.android.models.common.FeelingsOutlines
import com.ixtevo.android.utilities.FeelingDownloadHelper

class FeedFeelingsEventListener(private val fragment: FeedDetailsFragment) : FeelingDownloadHelper.IFeelingsEvent {

    override fun onFeelingsReceived(outlines: FeelingsOutlines?) {
        if (outlines?.FeelingOulineList != null && outlines.FeelingOulineList.size > 0) {
            fragment.feelingOutlineDao!!.saveOutlines(outlines.FeelingOulineList)
            // Reading back from the DAO gives every stored outline, not just this batch.
            fragment.feelingsOutlines = fragment.feelingOutlineDao!!.getAllOutlines()
            fragment.commentsLayout!!.outlines = fragment.feelingsOutlines
            fragment.commentsLayout!!.refreshHeader()
            if (null != fragment.binding) {
                if (fragment.binding?.feelingsLayout!!.visibility != View.GONE) {
                    fragment.binding?.feelingsLayout!!.refreshFeelings(outlines.feelingOutlineMap)
                }
            }
        }
    }
}
