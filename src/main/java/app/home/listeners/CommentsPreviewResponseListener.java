/*
 * Volley success callback for the comments preview request. It parses the string body into a
 * FeelingsCommentsList; on a success flag it posts the first entry, or null when the list is
 * absent, to the dialog's LiveData for observers to redraw, and otherwise it logs the server
 * message and hides the loading row.
 */
package app.home.listeners;

import app.util.CommonHelper;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.CommentsPreviewDialog;
import com.ixtevo.android.models.home.FeelingsCommentsList;

import java.util.Objects;

public final class CommentsPreviewResponseListener implements Response.Listener {

    public final CommentsPreviewDialog dialog;

    @Override
    public final void onResponse(Object obj) {
        CommentsPreviewDialog commentsPreviewDialog = this.dialog;
        // The cast expects the request to deliver a String body; any other type throws
        // ClassCastException.
        String response = (String) obj;
        Objects.requireNonNull(commentsPreviewDialog);
        BaseFragmentDagger_MembersInjector.logDebug("CommentsPreviewDialog", "new @ " + response);
        FeelingsCommentsList feelingCommentList = FeelingsCommentsList.getFeelingCommentList(response);
        // Only a successful reply updates the LiveData. A failure keeps the last value and hides the
        // loading row instead.
        if (feelingCommentList.isSuccess()) {
            if (feelingCommentList.getListOfFeelingsComments() != null) {
                // postValue lets the update come from any thread. Only item 0 is read, so the list
                // must hold at least one entry here.
                commentsPreviewDialog.feelingsLiveData.postValue(feelingCommentList.getListOfFeelingsComments().get(0));
            } else {
                commentsPreviewDialog.feelingsLiveData.postValue(null);
            }
        } else {
            BaseFragmentDagger_MembersInjector.logDebug("CommentsPreviewDialog", CommonHelper.startBuilderWithString("Problem with server response: ").append(feelingCommentList.getMessage()).toString());
            commentsPreviewDialog.commentsAdapter.replaceTopPlaceholder();
        }
    }

    public CommentsPreviewResponseListener(CommentsPreviewDialog commentsPreviewDialog) {
        this.dialog = commentsPreviewDialog;
    }
}
