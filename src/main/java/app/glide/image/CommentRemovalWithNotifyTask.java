/*
 * Removes one comment, matched by feelings id, from the comments list of the holder's adapter
 * layout, resets the comment count, and posts CommentsChangedRunnable to update the listener,
 * adapter and header. When called off the main looper, it re-posts itself there first, so the
 * shared list is only read and changed on the main thread. If no comment matches, nothing is
 * changed or posted.
 */
package app.glide.image;

import android.os.Looper;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.views.common.custom.FullCommentRowChangeListener;

public final class CommentRemovalWithNotifyTask implements Runnable {
    public final FullCommentRowChangeListener holder;
    public final Feelings feelings;
    public final int position;

    @Override
    public final void run() {
        // Moving to the main thread keeps the list edit on the same thread as the adapter
        // notification that follows.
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
            // The count comes from the list size, so removing one of five comments leaves a count
            // of four.
            feelingsCollection.setCommentCount(n2);
            // The update is posted, so it runs after the current main-thread work, using the row
            // position from the constructor.
            AppExecutors.getInstance().mainThread.execute(new CommentsChangedRunnable(onChangeFromCommentVH, position));
        }
    }

    public CommentRemovalWithNotifyTask(FullCommentRowChangeListener holder, Feelings feelings, int position) {
        this.holder = holder;
        this.feelings = feelings;
        this.position = position;
    }
}
