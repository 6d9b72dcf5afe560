package app.mycircle.listeners

import com.ixtevo.android.controlers.mycircle.FamActivity
import com.ixtevo.android.models.common.FeelingsOutlines
import com.ixtevo.android.utilities.FeelingDownloadHelper
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout
import android.view.View

/**
 * This class is responsible to handle the call back of the feelings download.
 * It saves the received feelings in the database, updates the timeline
 * and refreshes the feelings shown on screen.
 */
class FamFeelingsListener(private val activity: FamActivity) : FeelingDownloadHelper.IFeelingsEvent {
    override fun onFeelingsReceived(feelingsOutlines: FeelingsOutlines?) {
        // A null outline object, a null list or an empty list leaves the stored feelings and the
        // screen untouched. A non-empty list requires feelingOutline to be set, or saving throws.
        if (feelingsOutlines?.FeelingOulineList != null) {
            //check if list is not empty
            if (feelingsOutlines.FeelingOulineList.size > 0) {

                //Save the new feeling list
                activity.feelingOutline!!.saveOutlines(feelingsOutlines.FeelingOulineList)

                // Skipped when no timeline fragment is attached.
                activity.timelineFragment?.refreshAdapterState()
                // The refresh runs only while the layout exists and is not GONE. An INVISIBLE
                // layout is still refreshed.
                if (activity.feelingsLayout != null && activity.feelingsLayout!!.visibility != View.GONE) {
                    // need to refresh the current feeling
                    val customFeelingsLayout = activity.feelingsLayout as CustomFeelingsLayout
                    customFeelingsLayout.refreshFeelings(feelingsOutlines.getFeelingOutlineMap())
                }
            }
        }
    }

}
