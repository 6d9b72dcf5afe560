/*
 * When run, asks the feed adapter to rebind the one row at the stored position.
 */
package feed.adapter.tasks;


import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;

public final class NotifyItemInsertedAt implements Runnable {
    public final FeedViewerAdapter adapter;; public final int position;

    public NotifyItemInsertedAt(FeedViewerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        // A null payload makes this a full rebind of that row, and the item count stays the same.
        this.adapter.notifyItemRangeChanged(position, 1, null);
    }
}
