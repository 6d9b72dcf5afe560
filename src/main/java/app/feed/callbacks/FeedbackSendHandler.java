/*
 * Handles the send action of the comment box on the content details screen. A blank message only
 * shows a prompt toast. Otherwise the handler builds source profiles from the tags, bumps the
 * comments layout's saved position, and asks FeedHelper to add the comment to the fragment's
 * feelings collection. It then announces the new row, scrolls to it and notifies the comment
 * listener. Any exception in these steps is logged and reported with a retry toast.
 */
package app.feed.callbacks;

import android.view.View;
import android.widget.Toast;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.ContentDetailsFragment;
import com.ixtevo.android.controlers.common.listeners.FeelingsCommentListener;
import com.ixtevo.android.models.common.SourceProfile;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.ContainerWithCommentsFullLayout;
import com.ixtevo.android.views.common.custom.CustomTextSender;

import java.util.ArrayList;
import java.util.Objects;

public final class FeedbackSendHandler implements CustomTextSender.FeedBackSendListener {

    public final ContentDetailsFragment fragment;

    public FeedbackSendHandler(final ContentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFeedbackSent( final View view, final String feedBackMessage) {
        final ContentDetailsFragment contentDetailsFragment = fragment;
        Objects.requireNonNull(contentDetailsFragment);
        if (!UtilCommon.isNullOrBlank(feedBackMessage)) {
            try {
                // The collection is created on demand, so addComment always gets one, even when
                // feelings were never loaded for this content.
                if (contentDetailsFragment.feelingsCollection == null) {
                    contentDetailsFragment.feelingsCollection = new FeelingsCollection();
                }
                final ArrayList<SourceProfile> sourceProfilesIDs = FeedHelper.tagsToSourceProfiles(view.getContext(), contentDetailsFragment.taggableView.tags, contentDetailsFragment.statusContent.getSharingType());
                final ContainerWithCommentsFullLayout commentsLayout = contentDetailsFragment.commentsLayout;
                ++commentsLayout.savedPosition;
                // Only the first adapter row is refreshed, after the saved position changes.
                commentsLayout.adapter.notifyItemRangeChanged(0, 1);
                // visible is true when the status content is not hidden, and its negation is what
                // addComment receives as the hidden flag.
                final boolean visible = !BaseFragmentDagger_MembersInjector.isHiddenContent(contentDetailsFragment.statusContent);
                final String msgSourceProfileID = FeedHelper.getStatusContentSourceId(contentDetailsFragment.statusContent);
                // Comment type 2 and the 0 argument are fixed. The message source id is taken from
                // the status content.
                contentDetailsFragment.feedHelper.addComment(contentDetailsFragment.feelingsCollection, contentDetailsFragment.sourceId, feedBackMessage, 2, contentDetailsFragment.ownerId, 0, !visible, contentDetailsFragment.statusContent.getSharingType(), msgSourceProfileID, sourceProfilesIDs);
                final ContainerWithCommentsFullLayout.ContainerWithCommentsAdapter adapter = contentDetailsFragment.commentsLayout.adapter;
                // The count is read after addComment, so itemCount - 1 is the last position. With
                // 4 rows after the add, position 3 is reported inserted.
                adapter.notifyItemInserted(adapter.getItemCount() - 1);
                int recyclerViewItemPosition = contentDetailsFragment.feelingsCollection.getCommentCount();
                // Scrolls by the collection's comment count, not by the adapter index: with 3
                // comments it targets position 3.
                contentDetailsFragment.commentsLayout.smoothScrollToPosition(recyclerViewItemPosition);
                final FeelingsCommentListener commentListener = contentDetailsFragment.commentListener;
                // The listener is optional; when it is set, it receives the updated collection.
                if (commentListener != null) {
                    commentListener.onFeelingsCommentClick(contentDetailsFragment.feelingsCollection);
                }
            }
            catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logDebugException(ContentDetailsFragment.TAG, e);
                Toast.makeText(contentDetailsFragment.getActivity(), R.string.please_retry_there_was_some_internal_error, Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(view.getContext(), contentDetailsFragment.getResources().getString(R.string.write_something), Toast.LENGTH_SHORT).show();
        }
    }
}
