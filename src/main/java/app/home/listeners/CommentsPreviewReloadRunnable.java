/*
 * Deferred task that closes the comments preview dialog through the dialog's own fragment manager,
 * for posting to a handler or view so the close runs later on that thread.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.CommentsPreviewDialog;

public final class CommentsPreviewReloadRunnable implements Runnable {

    public final CommentsPreviewDialog dialog;

    @Override
    public final void run() {
        CommentsPreviewDialog commentsPreviewDialog = this.dialog;
        commentsPreviewDialog.closeFragment(commentsPreviewDialog.fragmentManager, commentsPreviewDialog);
    }

    public CommentsPreviewReloadRunnable(CommentsPreviewDialog commentsPreviewDialog) {
        this.dialog = commentsPreviewDialog;
    }
}
