/*
 * Closes the comments preview dialog's tagging popup when the text sender loses focus, so the
 * popup does not stay open after focus has left the input.
 */
package app.home.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixtevo.android.controlers.home.CommentsPreviewDialog;
import com.ixtevo.android.views.common.custom.CustomTextSender;

import java.util.Objects;

public final class CommentsFocusListener implements CustomTextSender.TextSenderFocusChangeListener {
    public final CommentsPreviewDialog dialog;

    @Override
    public final void onSenderFocusChanged(View view, int index, boolean isFocused) {
        CommentsPreviewDialog dialog = this.dialog;
        Objects.requireNonNull(dialog);
        // Only the focus-lost event matters, and gaining focus leaves the popup as it is. The
        // popup field can be null, so it is checked before isShowing, and dismiss runs only on a
        // showing popup.
        if (!isFocused) {
            PopupWindow popupWindow = dialog.taggableView.popup;
            if (popupWindow != null && popupWindow.isShowing()) {
                dialog.taggableView.popup.dismiss();
            }
        }
    }

    public CommentsFocusListener(CommentsPreviewDialog dialog) {
        this.dialog = dialog;
    }
}
