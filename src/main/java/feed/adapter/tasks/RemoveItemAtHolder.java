/*
 * When run, removes the feed shown by a given holder and tells the adapter.
 */
package feed.adapter.tasks;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;

public final class RemoveItemAtHolder implements Runnable {
    public final FeedViewerAdapter adapter;; public final RecyclerView.ViewHolder holder;

    public RemoveItemAtHolder(FeedViewerAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The position is read when this runs, not when it is built, so it follows any shift.
        // Values outside the feed list, such as -1 for an unbound holder, do nothing.
        int position = holder.getAdapterPosition();
        if (position >= 0 && position < adapter.feeds.size()) {
            adapter.feeds.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }
}
