package app.home.listeners;

import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;

/**
 * Runnable that tells a FeedViewerAdapter to rebind one item. The position is fixed when the
 * runnable is created, not when it runs.
 */
public final class FeedItemChangedRunnable2 implements Runnable {
    public final FeedViewerAdapter adapter;
    public final int position;

    public FeedItemChangedRunnable2(FeedViewerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        FeedViewerAdapter self = adapter;

        self.notifyItemChanged(position);
    }

}
