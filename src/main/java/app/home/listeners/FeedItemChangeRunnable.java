/*
 * Deferred redraw of a single row in the feed viewer adapter, packaged as a Runnable so it can be
 * posted and run later.
 */
package app.home.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.controlers.home.FragmentLiveFeed;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;

public final class FeedItemChangeRunnable implements Runnable {
    public final FeedViewerAdapter adapter;
    public final int position;

    public FeedItemChangeRunnable(FeedViewerAdapter feedViewerAdapter, int i) {
        this.adapter = feedViewerAdapter;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerView.Adapter adapter = this.adapter;
        int position = this.position;
        // With no payload, RecyclerView rebinds the whole row. The position is fixed at
        // construction, so inserts or removals before run shift the target.
        adapter.notifyItemChanged(position);
    }
}
