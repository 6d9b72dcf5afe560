/*
 * Handles taps, drags and comment clicks on timeline rows for FamActivity. It forwards feeling
 * choices to the activity's timeline fragment and opens the feelings picker, feeling list or
 * comments preview. onItemTapped and onImageClicked do nothing.
 */
package com.ixtevo.android.controlers.mycircle

import android.view.View

import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.CommentsPreviewDialog
import com.ixtevo.android.controlers.home.dialog.FeelingsListInPostDialog
import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter
import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.models.mycircle.TimeLineLog
import com.ixtevo.android.utilities.UtilCommon

class FamItemClickListener internal constructor(private val activity: FamActivity) : TimeLineLogAdapter.ItemClickListener {

    override fun onFeelingsSelected(v: View?, newFeeling: Feelings?) {
        if (activity.timelineFragment != null) {
            activity.timelineFragment!!.onFeelingsSelected(v, newFeeling)
        }

    }

    override fun onItemTapped(mainType: Int, labelType: Int, databaseID: String) {

    }

    override fun onItemDragged(v: View?, offset: Float, sourceID: String, possibleFeelings: ArrayList<Int>) {

        if (activity.timelineFragment != null) {
            // While the timeline adapter is not ready, a drag shows the accept-invitation snackbar
            // instead of the picker. If the timeline fragment is missing, this check is skipped.
            val hasReceiverName = activity.timelineFragment!!.isAdapterReady
            if (!hasReceiverName) {
                activity.showAcceptInvitationSnackbar()
                return
            }
        }
        val feelingsLayout = activity.feelingsLayout
        // The picker opens at the drag offset truncated to an Int; for example, 152.7f becomes
        // 152.
        feelingsLayout!!.showAt(offset.toInt(), sourceID, possibleFeelings,
                activity.feelingOutline!!.allOutlines)
    }

    override fun onCommentButtonClicked(v: View?, sourceID: String) {

        // Lists the feelings on post sourceID for the signed-in profile.
        FeelingsListInPostDialog.newInstance(activity.profile!!.profileID!!, sourceID, null).show(activity.supportFragmentManager, null)
    }

    override fun onItemClicked(source: View?, id: Int, sourceId: Int, type: Int, position: Int, value: Any?) {
        when (type) {
            // Types 127 and 130 carry the log as a JSON string, and a blank value gives an empty
            // TimeLineLog. Comments open in R.id.commentContainer, with the flag set only for 127.
            127, 130 -> {
                val infoString = value as String
                val timeLineLog = if (UtilCommon.isNullOrBlank(infoString))
                    TimeLineLog()
                else
                    TimeLineLog.setJSon(infoString)
                CommentsPreviewDialog.showCommentsForLog(activity.supportFragmentManager, R.id.commentContainer, timeLineLog, type == 127, timeLineLog.TimeLineLogID)
            }
        }

    }

    override fun onImageClicked(imageType: Int, position: Int) {

    }
}
