/*
 * Volley error callback for the comments preview request. It logs the failure at debug level under
 * the dialog's tag and hides the adapter's loading row, leaving the comments already shown as they
 * were.
 */
package app.home.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.CommentsPreviewDialog;

import java.util.Objects;

public final class CommentsPreviewErrorListener implements Response.ErrorListener {

    public final CommentsPreviewDialog dialog;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        CommentsPreviewDialog commentsPreviewDialog = this.dialog;
        // Throws NullPointerException at once if the listener was built without a dialog, before
        // anything is logged.
        Objects.requireNonNull(commentsPreviewDialog);
        BaseFragmentDagger_MembersInjector.logDebugException("CommentsPreviewDialog", volleyError);
        // Hides the loading row, as a failed server reply does in the response listener.
        commentsPreviewDialog.commentsAdapter.replaceTopPlaceholder();
    }

    public CommentsPreviewErrorListener(CommentsPreviewDialog commentsPreviewDialog) {
        this.dialog = commentsPreviewDialog;
    }
}
