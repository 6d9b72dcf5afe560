/*
 * Posts a comment typed into the comments preview dialog and refreshes that dialog. Non-empty text
 * becomes a comment through the dialog's FeedHelper, together with profiles built from the tags in
 * its taggable view. The dialog's comment list is then redrawn, its change listener is told, and
 * the list scrolls to the end. The dialog's fields are read and written directly, and any
 * exception in these steps is logged and reported with a toast.
 */
package app.home.listeners;

import android.view.View;
import android.widget.Toast;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.CommentsPreviewDialog;
import com.ixtevo.android.models.common.SourceProfile;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.home.SharingType;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.CustomTextSender;

import java.util.ArrayList;

public final class CommentSendListener implements CustomTextSender.FeedBackSendListener { private final CommentsPreviewDialog dialog;

public CommentSendListener(CommentsPreviewDialog commentsPreviewDialog) {
        dialog = commentsPreviewDialog;
    }

@Override
public final void onFeedbackSent(View view, String text) {
        // Empty text does nothing: no comment and no toast.
        if (!UtilCommon.isEmpty(text)) {
            try {
                // Created lazily so that addComment gets a non-null collection to add to.
                if (dialog.feelingsCollection == null) {
                    dialog.feelingsCollection = new FeelingsCollection();
                }
                ArrayList<SourceProfile> profiles = FeedHelper.tagsToSourceProfiles(view.getContext(),
                        dialog.taggableView.tags, dialog.sharingType);
                FeedHelper feedHelper = dialog.feedHelper;
                FeelingsCollection collection = dialog.feelingsCollection;
                String entityId = dialog.sourceId;
                int entityType = dialog.sourceIdType;
                String ownerId = dialog.ownerId;
                int ownerType = dialog.sourceType;
                // The flag passed is the negation of shouldNotEncrypt.
                boolean canEdit = !dialog.shouldNotEncrypt;
                int sharingType = dialog.sharingType;
                // Corporate and public sharing use the circle id instead of the owner id
                feedHelper.addComment(collection, entityId, text, entityType, ownerId, ownerType, canEdit, sharingType,
                        !SharingType.isCorporateSharing(sharingType) && !SharingType.isPublicSharing(dialog.sharingType)
                                ? dialog.ownerId : dialog.shareWith, profiles);
                // The adapter is refilled from the collection after addComment, so the new comment
                // is part of the list shown.
                dialog.commentsAdapter.setFeelingsList(dialog.feelingsCollection.getCommentsList(), true);
                CommentsPreviewDialog.OnChangeFeelings listener = dialog.changeFeelingsListener;
                if (listener != null) {
                    listener.onCommentsChanged(dialog.sourceId, dialog.feelingsCollection);
                }
                // Scrolls to the last index, count minus one: with 5 rows it goes to position 4.
                dialog.commentsRecycler.smoothScrollToPosition(dialog.commentsAdapter.getItemCount() - 1);
            } catch (Exception e) {
                // Changes made before the failing step are kept; a collection created above, for
                // example, stays on the dialog.
                BaseFragmentDagger_MembersInjector.logError("CommentsPreviewDialog", e);
                Toast.makeText(dialog.getActivity(), R.string.please_retry_there_was_some_internal_error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
