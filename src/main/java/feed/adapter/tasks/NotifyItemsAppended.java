/*
 * When run, reports one row inserted just past the current feeds.
 */
package feed.adapter.tasks;

import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;

public final class NotifyItemsAppended implements Runnable {
    public final FeedViewerAdapter adapter;

    public NotifyItemsAppended(FeedViewerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // With 10 feeds, the insertion is reported at position 10, after the last feed.
        int size = adapter.feeds.size();
        adapter.notifyItemRangeInserted(size, 1);
    }
}
