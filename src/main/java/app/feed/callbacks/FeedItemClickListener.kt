/*
 * Dispatches clicks in the feed details list by type code, but only for tags of zero or more. It
 * either opens a dialog listing feelings, toggles the user's own feeling through a new FeedHelper,
 * or forwards a hashtag to the fragment. Negative tags and other types are ignored. The view
 * passed to the constructor supplies the context; the clicked view is unused.
 */
package app.feed.callbacks

import android.view.View
import com.ixtevo.android.controlers.common.FeedDetailsFragment
import com.ixtevo.android.controlers.home.dialog.FeelingsListInCommentDialog
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.HashTagData

class FeedItemClickListener(private val fragment: FeedDetailsFragment, private val view: View) : ItemClickListener {

    override fun onItemClicked(view: View?, tag: Int, id: Int, type: Int, position: Int, eventData: Any?) {
        // 137: list of feelings, 139: toggle the own feeling, 156: hashtag
        if (tag >= 0) {
            if (tag >= 0 && type == 137) {
                // For types 137 and 139 eventData must be a Feelings, or the cast throws.
                val feelings = eventData as Feelings
                FeelingsListInCommentDialog.showDialog(feelings.feelingsID, feelings.sourceIDType, fragment.parentFragmentManager)
            } else if (tag >= 0 && type == 139) {
                val feelings = eventData as Feelings
                val feelingsType = if (feelings.childFeelingsComments.myFeelings != null && feelings.childFeelingsComments.myFeelings.feelingsType == 2) 0 else 2
                // For sharing types 5, 6 and 7 the owner is the target profile; for any other
                // type, for example 1, it is the poster's profile.
                val ownerId = if (feelings.sharingType != 7 && feelings.sharingType != 5 && feelings.sharingType != 6) feelings.profileID else feelings.targetProfileID
                FeedHelper(this.view.context).toggleFeeling(feelings.sourceID, feelings.profileID, feelingsType, feelings.sharingType, ownerId, feelings.childFeelingsComments, GlobalCache.CurrentProfileID, feelings.feelingsID, feelings.sourceType, feelings.sourceIDType, fragment.ownerId)
            } else if (type == 156) {
                fragment.onHashTagClick(eventData as HashTagData)
            }
        }
    }
}
