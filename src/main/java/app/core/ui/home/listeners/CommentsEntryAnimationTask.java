package app.core.ui.home.listeners;

import com.ixtevo.android.controlers.home.CommentsPreviewDialog;
import com.ixtevo.android.utilities.ViewUtilities;

/**
 * Run once the comments preview has slid in: opens the keyboard on the comment box when the
 * preview was asked to.
 */
public final class CommentsEntryAnimationTask implements Runnable {
    public final CommentsPreviewDialog dialog;

    public CommentsEntryAnimationTask(CommentsPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.showKeyboard && dialog.getContext() != null) {
            dialog.textSender.getFeedbackEditText().requestFocus();
            ViewUtilities.showKeyboard(dialog.getContext(), dialog.textSender.getFeedbackEditText());
        }
    }
}
