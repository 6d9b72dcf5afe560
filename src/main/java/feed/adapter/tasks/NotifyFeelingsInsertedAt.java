/*
 * When run, tells the feed adapter that one row changed, with a feelings collection as the
 * payload.
 */
package feed.adapter.tasks;


import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;
import com.ixtevo.android.models.home.FeelingsCollection;

public final class NotifyFeelingsInsertedAt implements Runnable {
    public final FeedViewerAdapter adapter;; public final int position; public final FeelingsCollection feelings;

    public NotifyFeelingsInsertedAt(FeedViewerAdapter adapter, int position, FeelingsCollection feelings) {
        this.adapter = adapter;
        this.position = position;
        this.feelings = feelings;
    }

    @Override
    public final void run() {
        // The position is captured at construction, so if rows move before run, this updates
        // whichever row occupies it then.
        this.adapter.notifyItemRangeChanged(position, 1, feelings);
    }
}
