/*
 * When run, marks a span of feed rows as changed, with a feelings update payload.
 */
package feed.adapter.tasks;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;

public final class NotifyItemRangeChanged implements Runnable {
    public final FeedViewerAdapter adapter;; public final int startPosition; public final int endPosition;

    public NotifyItemRangeChanged(FeedViewerAdapter adapter, int startPosition, int endPosition) {
        this.adapter = adapter;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    @Override
    public final void run() {
        RecyclerView.Adapter recyclerAdapter = this.adapter;
        // The end is exclusive. For example, start 3 and end 7 give a count of 4, covering rows 3
        // to 6.
        int count = endPosition - startPosition;
        // An IllegalStateException from the notification is swallowed, so the update is skipped
        // instead of crashing.
        try {
            recyclerAdapter.notifyItemRangeChanged(startPosition, count, "FEELING_UPDATE");
        } catch (IllegalStateException e) {
            // ignored
        }
    }
}
