/*
 * Holds the comments preview dialog and a view for the swipe-back layout's callback. It only
 * stores the two references given to its constructor.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.CommentsPreviewDialog;
import com.ixtevo.android.views.common.custom.SwipeBackLayout;

public final class CommentsSwipeBackListener implements SwipeBackLayout.SwipeBackListener {
    public final CommentsPreviewDialog dialog;
    public final View view;

    public CommentsSwipeBackListener(CommentsPreviewDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }
}
