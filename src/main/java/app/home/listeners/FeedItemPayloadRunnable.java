/*
 * Deferred single-row update for the feed viewer adapter, like the change runnable but issued
 * through the range call.
 */
package app.home.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.controlers.home.FragmentLiveFeed;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;

public final class FeedItemPayloadRunnable implements Runnable {
    public final FeedViewerAdapter adapter;
    public final int position;

    public FeedItemPayloadRunnable(FeedViewerAdapter feedViewerAdapter, int i) {
        this.adapter = feedViewerAdapter;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerView.Adapter adapter = this.adapter;
        int position = this.position;
        // A range of one with a null payload is the same notice as notifyItemChanged(position), so
        // the row gets a full rebind.
        adapter.notifyItemRangeChanged(position, 1, null);
    }
}
