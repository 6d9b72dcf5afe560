/*
 * Handles a comment typed on the feed details screen. Blank text gets a prompt, and a missing
 * timeline log gets a wait notice. Otherwise the comment is posted through the fragment's
 * FeedHelper, and the comment list and feelings UI are updated. All state lives on the fragment: a
 * null comments layout, helper or taggable view throws, and the catch turns that into a logged
 * error and a retry toast.
 */
package app.feed.callbacks

import android.view.View
import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.FeedDetailsFragment
import com.ixtevo.android.models.home.FeelingsCollection
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.modelExt.isSharingRestricted
import com.ixtevo.android.views.common.custom.CustomTextSender

class FeedCommentSendListener(private val fragment: FeedDetailsFragment) : CustomTextSender.FeedBackSendListener {

    override fun onFeedbackSent(view: View, feedback: String) {
        if (!UtilCommon.isNullOrBlank(feedback)) {
            try {
                // The collection is created lazily so addComment always receives one to add to.
                if (null == fragment.feelingsCollection) {
                    fragment.feelingsCollection = FeelingsCollection()
                }
                // Without the timeline log the feed type and sharing type are unknown, so nothing
                // is sent and the user is asked to wait.
                if (null == fragment.timeLineLog) {
                    Toast.makeText(view!!.context, R.string.str_please_wait, Toast.LENGTH_SHORT).show()
                } else {
                    // Tags from the taggable view become source profiles for the fragment's
                    // sharing type and are passed as the last argument of addComment.
                    val sourceProfileList = FeedHelper.tagsToSourceProfiles(view!!.context, fragment.taggableView!!.tags, fragment.sharingType)
                    // The saved position grows by one before the comment is added, and the first
                    // row is redrawn.
                    fragment.commentsLayout!!.savedPosition = fragment.commentsLayout!!.savedPosition + 1
                    fragment.commentsLayout!!.adapter.notifyItemRangeChanged(0, 1)
                    // show is true when sharing is not restricted; addComment receives its
                    // negation, which is true exactly when sharing is restricted.
                    val show = !fragment.timeLineLog.isSharingRestricted
                    fragment.feedHelper!!.addComment(fragment.feelingsCollection, fragment.sourceId, feedback,
                            1, fragment.ownerId,
                            FeedHelper.getFeedTypeCode(fragment.timeLineLog!!.ActivityType, fragment.timeLineLog!!.dynamicFeedType),
                            show == false, fragment.timeLineLog!!.sharingType, fragment.targetProfileId, sourceProfileList)
                    // The last adapter row is refreshed, and the list then scrolls to the position
                    // equal to the collection's commentCount.
                    fragment.commentsLayout!!.adapter.notifyItemChanged(fragment.commentsLayout!!.adapter.itemCount - 1)
                    fragment.commentsLayout!!.smoothScrollToPosition(fragment.feelingsCollection!!.commentCount)
                    // Closes the feelings picker if it was open when the comment went out.
                    if (fragment.feelingsLayout != null && fragment.feelingsLayout!!.visibility == View.VISIBLE) {
                        fragment.feelingsLayout!!.visibility = View.GONE
                    }
                    // An optional outside listener is handed the updated collection.
                    if (null != fragment.feelingsCommentListener) {
                        fragment.feelingsCommentListener!!.onFeelingsCommentClick(fragment.feelingsCollection)
                    }
                }
            } catch (exeption: Exception) {
                BaseFragmentDagger_MembersInjector.logDebugException(FeedDetailsFragment.TAG, exeption)
                Toast.makeText(fragment.activity, R.string.please_retry_there_was_some_internal_error,
                        Toast.LENGTH_SHORT).show()
            }
        } else {
            // Empty or blank input only shows the write-something toast.
            Toast.makeText(view!!.context,
                    fragment.resources.getString(R.string.write_something),
                    Toast.LENGTH_SHORT).show()
        }
    }
}
