/*
 * A Runnable that tells a FeedViewerAdapter the single row at the stored position changed, with a
 * null payload so the row is fully rebound. FeedMergeTask posts it when a saved status of -1 is
 * copied onto a listed feed.
 */
package app.home.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.controlers.home.FragmentLiveFeed;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;

public final class FeedViewerItemChangeTask implements Runnable {
    public final FeedViewerAdapter adapter;
    public final int position;

    @Override
    public final void run() {
        RecyclerView.Adapter adapter = this.adapter;
        int position = this.position;
        boolean isDataUpdate = FragmentLiveFeed.profileUpdated;
        // A range of length 1 with a null payload acts like notifyItemChanged(position).
        adapter.notifyItemRangeChanged(position, 1, null);
    }

    public FeedViewerItemChangeTask(FeedViewerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
