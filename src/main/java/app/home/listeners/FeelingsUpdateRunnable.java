/*
 * Runnable that removes a comment from the pinned feed adapter, using the feelings ID and Feelings
 * object captured when it was built.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.PinnedFeedListActivity;
import com.ixtevo.android.models.home.Feelings;

public final class FeelingsUpdateRunnable implements Runnable {
    public final PinnedFeedListActivity activity;
    public final String feelingsId;
    public final Feelings feelings;

    @Override
    public final void run() {
        PinnedFeedListActivity activity = this.activity;
        String feelingsId = this.feelingsId;
        Feelings feelings = this.feelings;
        // Runs with the values captured in the constructor, so a later post still acts on the same
        // comment.
        activity.feedAdapter.removeCommentByLogId(feelingsId, feelings);
    }

    public FeelingsUpdateRunnable(PinnedFeedListActivity activity, String feelingsId, Feelings feelings) {
        this.activity = activity;
        this.feelingsId = feelingsId;
        this.feelings = feelings;
    }
}
