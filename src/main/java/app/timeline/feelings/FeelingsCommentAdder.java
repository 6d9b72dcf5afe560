/*
 * Finds the first timeline log whose TimeLineLogID equals commentId and stores the given feelings
 * collection on it. It then posts a FeelingsUpdateNotifier to the main thread, so the row at that
 * index is redrawn with the collection as payload. If no log matches, nothing happens.
 */
package app.timeline.feelings;

import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppExecutors;

public final class FeelingsCommentAdder implements Runnable {

    public final TimeLineLogAdapter adapter;
    public final String commentId;
    public final FeelingsCollection feelings;

    public FeelingsCommentAdder(TimeLineLogAdapter adapter, String commentId, FeelingsCollection feelings) {
        this.adapter = adapter;
        this.commentId = commentId;
        this.feelings = feelings;
    }

    @Override
    public void run() {

        TimeLineLogAdapter adapter = this.adapter;
        String commentId = this.commentId;
        FeelingsCollection feelings = this.feelings;

        // pos is the index of the current log and is used as the adapter position. For IDs A, B, C
        // and commentId B, the notice goes to position 1.
        int pos = 0;
        for (TimeLineLog timeLineLog : adapter.getTimeLineLogs()) {
            // Null or blank IDs are skipped, so a blank commentId never matches.
            if (!UtilCommon.isNullOrBlank(timeLineLog.TimeLineLogID) && timeLineLog.TimeLineLogID.equals(commentId)) {
                // Update object
                timeLineLog.setFeelingsComments(feelings);

                AppExecutors.getInstance()
                        .mainThread
                        .execute(new FeelingsUpdateNotifier(adapter, pos, feelings));
                break;
            }
            pos++;
        }
    }
}
