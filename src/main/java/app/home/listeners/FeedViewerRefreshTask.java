/*
 * Signals the feed viewer adapter that a new row appeared just below the first row, so
 * RecyclerView shows the insertion without rebinding the whole list.
 */
package app.home.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.controlers.home.FragmentLiveFeed;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;

/**
 * Runnable that holds only the adapter. Each run passes 1 to the adapter's notifyItemInserted.
 */
public final class FeedViewerRefreshTask implements Runnable {
    public final FeedViewerAdapter adapter;

    @Override
    public final void run() {
        RecyclerView.Adapter adapter = this.adapter;
        boolean isDataUpdate = FragmentLiveFeed.profileUpdated;
        // The index is fixed, so the caller must already have placed the item at position 1 of the
        // adapter's data before this runs.
        adapter.notifyItemInserted(1);
    }

    public FeedViewerRefreshTask(FeedViewerAdapter adapter) {
        this.adapter = adapter;
    }
}
