/*
 * A Runnable that tells the corporate feed adapter one item was inserted at the stored position.
 * FeedMergeTask posts it through the fragment's handler after adding the item to adapter.feeds.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;

public final class FeedItemUpdateTask implements Runnable {
    public final CorporateCircleFeedFragment fragment;
    public final int position;

    @Override
    public final void run() {
        CorporateCircleFeedFragment fragment = this.fragment;
        int position = this.position;
        // A range of length 1 at the given position is the same as notifying one inserted item at
        // that position.
        fragment.adapter.notifyItemRangeInserted(position, 1);
    }

    public FeedItemUpdateTask(CorporateCircleFeedFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
