/*
 * After a feelings entry is reported, removes it from the comment adapter's list, tells the change
 * listener, and adds a placeholder when the list would otherwise be empty.
 */
package feed.adapter.tasks;

import com.ixtevo.android.controlers.home.CommentsPreviewDialog;
import com.ixtevo.android.controlers.home.adapter.CommentViewerAdapter;
import com.ixtevo.android.controlers.home.dialog.ReportPostDialog;
import com.ixtevo.android.models.home.Feelings;

import java.util.ArrayList;

public final class ReportFeelingsRemover implements ReportPostDialog.ReportListener {
    public final CommentViewerAdapter owner;; public final Feelings feelings;; public final int position;

    public ReportFeelingsRemover(CommentViewerAdapter owner, Feelings feelings, int position) {
        this.owner = owner;
        this.feelings = feelings;
        this.position = position;
    }

    @Override
    public final void onReported(String reportedType) {
        CommentsPreviewDialog.OnChangeFeelings listener = owner.onChangeFeelingsListener;
        if (listener != null) {
            // The listener hears of the removal, with the entry's source id, before the list
            // changes.
            listener.onFeelingRemoved(feelings.getSourceID(), feelings);
        }
        // The index is the one given at construction and must still be within the list, or
        // ArrayList.remove throws.
        owner.feelingsList.remove(position);
        owner.notifyItemRangeRemoved(position, 1);
        if (owner.feelingsList.isEmpty()) {
            // An empty list gets a placeholder entry
            ArrayList<Feelings> list = owner.feelingsList;
            Feelings placeholder = new Feelings();
            // The placeholder is marked only by this source type value, and it becomes the single
            // row at position 0.
            placeholder.setSourceType(-88888890);
            list.add(placeholder);
            owner.notifyItemInserted(0);
        }
    }
}
