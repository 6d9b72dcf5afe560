/*
 * Closes the comment dialog when the bound view is clicked, using the dialog instance passed in at
 * construction.
 */
package app.feelings.dialog;

import android.view.View;

import com.ixtevo.android.controlers.home.dialog.FeelingsListInCommentDialog;

public final class CommentDialogDismissListener implements View.OnClickListener {
    public final FeelingsListInCommentDialog dialog;

    @Override
    public final void onClick(View view) {
        // Unlike dismiss, this does not throw if the host state was already saved, but the
        // dismissal may be lost on restore.
        dialog.dismissAllowingStateLoss();
    }

    public CommentDialogDismissListener(FeelingsListInCommentDialog dialog) {
        this.dialog = dialog;
    }
}
