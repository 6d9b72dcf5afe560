/*
 * Deferred task that passes a label and a FeelingsCollection to the pinned feed adapter's
 * updateFeelingsCollectionAsync, so the update starts when a handler or view runs the task.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.PinnedFeedListActivity;
import com.ixtevo.android.models.home.FeelingsCollection;

public final class PinnedFeedUpdateRunnable implements Runnable {

    public final PinnedFeedListActivity activity;
    public final String label;
    /**
     * The collection captured at construction; the task passes this reference on, so changes made
     * to it before run reach the adapter.
     */
    public final FeelingsCollection collection;

    @Override
    public final void run() {
        PinnedFeedListActivity pinnedFeedListActivity = this.activity;
        String label = this.label;
        FeelingsCollection feelingsCollection = this.collection;
        pinnedFeedListActivity.feedAdapter.updateFeelingsCollectionAsync(label, feelingsCollection);
    }

    public PinnedFeedUpdateRunnable(PinnedFeedListActivity pinnedFeedListActivity, String label, FeelingsCollection feelingsCollection) {
        this.activity = pinnedFeedListActivity;
        this.label = label;
        this.collection = feelingsCollection;
    }
}
