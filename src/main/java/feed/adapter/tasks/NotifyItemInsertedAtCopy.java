/*
 * When run, asks the feed adapter to rebind the one row at the stored position.
 */
package feed.adapter.tasks;


import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;

public final class NotifyItemInsertedAtCopy implements Runnable {
    public final FeedViewerAdapter adapter;; public final int position;

    public NotifyItemInsertedAtCopy(FeedViewerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        // A null payload means a full rebind rather than a partial one, and the item count stays
        // the same.
        this.adapter.notifyItemRangeChanged(position, 1, null);
    }
}
