/*
 * Finds the first timeline log whose TimeLineLogID equals commentId, removes one matching feelings
 * entry from its comment list and lowers the comment count. It then posts a FeelingsChangeNotifier
 * so that row is rebound on the main thread. If no log matches, everything is left untouched.
 */
package app.timeline.feelings;

import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.utilities.managers.AppExecutors;

public final class FeelingsCommentRemover implements Runnable {

    public final TimeLineLogAdapter adapter;
    public final String commentId;
    public final Feelings feelings;

    public FeelingsCommentRemover(TimeLineLogAdapter adapter, String commentId, Feelings feelings) {
        this.adapter = adapter;
        this.commentId = commentId;
        this.feelings = feelings;
    }

    @Override
    public void run() {

        TimeLineLogAdapter adapter = this.adapter;
        String commentId = this.commentId;
        Feelings feelings = this.feelings;

        int pos = 0;
        for (TimeLineLog timeLineLog : adapter.getTimeLineLogs()) {
            // Only a null ID is skipped here, whereas FeelingsCommentAdder also skips blank IDs.
            if (timeLineLog.TimeLineLogID != null && timeLineLog.TimeLineLogID.equals(commentId)) {
                FeelingsCollection feelingsComments = timeLineLog.getFeelingsComments();
                if (feelingsComments != null && feelingsComments.getCommentsList() != null) {
                    // Update comments count when the
                    // list decreases
                    if (feelingsComments.getCommentsList().remove(feelings)) {
                        // The count drops only when remove() found an equal entry, and it is
                        // clamped at zero: 3 becomes 2, and 0 stays 0.
                        feelingsComments.setCommentCount(Math.max(0, feelingsComments.getCommentCount() - 1));
                    }
                }
                // This is posted for any matching log, even when nothing was removed or the
                // collection is null. A null payload rebinds the whole row.
                AppExecutors.getInstance()
                        .mainThread
                        .execute(new FeelingsChangeNotifier(adapter, pos, feelingsComments));
                break;
            }
            pos++;
        }
    }
}
