/*
 * Runnable that passes its stored text and Feelings to the pinned feed adapter's
 * removeCommentByLogId when run, so the call can be posted for later.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.PinnedFeedListActivity;
import com.ixtevo.android.models.home.Feelings;

public final class FeelingsUpdateRunnable2 implements Runnable {
    public final PinnedFeedListActivity activity;
    public final String text;
    public final Feelings feelings;

    @Override
    public final void run() {
        activity.feedAdapter.removeCommentByLogId(text, this.feelings);
    }

    public FeelingsUpdateRunnable2(PinnedFeedListActivity activity, String text, Feelings feelings) {
        this.activity = activity;
        this.text = text;
        this.feelings = feelings;
    }
}
