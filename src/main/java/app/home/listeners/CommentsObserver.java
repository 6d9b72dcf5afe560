/*
 * Observes a comments collection for the comments preview dialog. It refreshes the dialog's list
 * and stored collection, then passes the collection (possibly null) to the dialog's change
 * listener.
 */
package app.home.listeners;

import androidx.lifecycle.Observer;

import com.ixtevo.android.controlers.home.CommentsPreviewDialog;
import com.ixtevo.android.models.home.FeelingsCollection;

public final class CommentsObserver implements Observer {
    public final CommentsPreviewDialog dialog;

    @Override
    public final void onChanged(Object o) {
        CommentsPreviewDialog dialog = this.dialog;
        FeelingsCollection collection = (FeelingsCollection) o;
        // Both a null collection and one without a comment list clear the adapter, and the dialog
        // keeps its previous feelingsCollection.
        if (collection != null && collection.getCommentsList() != null) {
            dialog.feelingsCollection = collection;
            dialog.commentsAdapter.setFeelingsList(collection.getCommentsList(), true);
            // Scrolls to the last comment, so the newest entry at the end of the list is shown.
            dialog.commentsRecycler.scrollToPosition(collection.getCommentsList().size() - 1);
        } else {
            dialog.commentsAdapter.setFeelingsList(null, true);
        }
        // The change listener is told in both branches, with the raw collection even when it is
        // null. A null listener is skipped.
        CommentsPreviewDialog.OnChangeFeelings feelings = dialog.changeFeelingsListener;
        if (feelings != null) {
            feelings.onCommentsChanged(dialog.sourceId, collection);
        }
    }

    public CommentsObserver(CommentsPreviewDialog dialog) {
        this.dialog = dialog;
    }
}
