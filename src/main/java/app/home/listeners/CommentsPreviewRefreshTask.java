/*
 * A Runnable that moves focus into the comments preview dialog's text sender, passing the dialog's
 * activity and true to focusEditText. Because it is a Runnable, it can be posted to run later.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.CommentsPreviewDialog;

public final class CommentsPreviewRefreshTask implements Runnable {
    public final CommentsPreviewDialog dialog;

    @Override
    public final void run() {
        CommentsPreviewDialog dialog = this.dialog;
        dialog.textSender.focusEditText(dialog.getActivity(), true);
    }

    public CommentsPreviewRefreshTask(CommentsPreviewDialog dialog) {
        this.dialog = dialog;
    }
}
