/*
 * When run, rebinds the last feed row.
 */
package feed.adapter.tasks;

import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;

public final class ScrollToLastItem implements Runnable {
    public final FeedViewerAdapter adapter;

    public ScrollToLastItem(FeedViewerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // For example, with 8 feeds, row 7 is notified as changed and rebound.
        adapter.notifyItemChanged(adapter.feeds.size() - 1);
    }
}
