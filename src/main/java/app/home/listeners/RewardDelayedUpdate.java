/*
 * Runnable that refreshes one row of the reward list adapter at a position fixed when it was
 * built.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardListFragment;

public final class RewardDelayedUpdate implements Runnable {
    public final RewardListFragment fragment;

    /**
     * Adapter index captured at construction. The row refreshed is this index even if the list has
     * changed since.
     */
    public final int position;

    @Override // java.lang.Runnable
    public final void run() {
        RewardListFragment fragment = this.fragment;
        int position = this.position;
        // one item changed at position, no payload
        fragment.adapter.notifyItemRangeChanged(position, 1, null);
    }

    public RewardDelayedUpdate(RewardListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
