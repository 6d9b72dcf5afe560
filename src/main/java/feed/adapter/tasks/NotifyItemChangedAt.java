/*
 * When run, reports one feed row as removed at the stored position.
 */
package feed.adapter.tasks;


import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;

public final class NotifyItemChangedAt implements Runnable {
    public final FeedViewerAdapter adapter;; public final int position;

    public NotifyItemChangedAt(FeedViewerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        // Only the notification happens here, so the item must already be gone from the adapter's
        // data.
        this.adapter.notifyItemRangeRemoved(position, 1);
    }
}
