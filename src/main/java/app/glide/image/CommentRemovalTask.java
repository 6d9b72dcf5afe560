/*
 * ReportCommentListener starts this task on the compute executor. The task then moves to the main
 * looper and only there reads and edits the comments list that it shares with the adapter's
 * layout. A linear scan finds the first comment whose feelings id equals the given one. When no
 * comment matches, nothing changes and no refresh is posted.
 */
package app.glide.image;

import android.os.Looper;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.views.common.custom.FullCommentRowChangeListener;

/**
 * Removal of one comment by id, carried out on the main thread. It resyncs the comment count and then posts
 * CommentsRefreshRunnable to the main thread.
 */
public final class CommentRemovalTask implements Runnable {
    public final FullCommentRowChangeListener holder;
    public final Feelings feelings;
    public final int position;

    @Override
    public final void run() {
        // Re-posting itself keeps the scan and the removal on the main thread, the same thread as
        // the adapter notification that follows.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppExecutors.getInstance().mainThread.execute(this);
            return;
        }
        FullCommentRowChangeListener onChangeFromCommentVH = this.holder;
        Feelings feelings = this.feelings;
        int position = this.position;
        int n2 = 0;
        // Find the index of the comment with the same feelings id, or -1
        while (true) {
            if (n2 >= onChangeFromCommentVH.adapter.layout.feelingsCollection.getCommentsList().size()) {
                n2 = -1;
                break;
            }
            // Every scanned comment must have a non-null feelings id, because equals is called on
            // it; only the first match is removed.
            if (onChangeFromCommentVH.adapter.layout.feelingsCollection.getCommentsList().get(n2).getFeelingsID().equals(feelings.getFeelingsID())) {
                break;
            }
            ++n2;
        }
        if (n2 != -1) {
            onChangeFromCommentVH.adapter.layout.feelingsCollection.getCommentsList().remove(n2);
            FeelingsCollection feelingsCollection = onChangeFromCommentVH.adapter.layout.feelingsCollection;
            n2 = feelingsCollection.getCommentsList().size();
            // The count is set from the list size rather than decremented, so five comments become
            // a count of four.
            feelingsCollection.setCommentCount(n2);
            // Posting instead of running inline places the refresh after the current main-thread
            // work. position must be the removed row's adapter position.
            AppExecutors.getInstance().mainThread.execute(new CommentsRefreshRunnable(onChangeFromCommentVH, position));
        }
    }

    public CommentRemovalTask(FullCommentRowChangeListener holder, Feelings feelings, int position) {
        this.holder = holder;
        this.feelings = feelings;
        this.position = position;
    }
}
