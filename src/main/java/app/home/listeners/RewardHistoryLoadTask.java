/*
 * Runnable that tells the reward history adapter one item was removed at a fixed position.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardHistoryActivity;

public final class RewardHistoryLoadTask implements Runnable {
    public final RewardHistoryActivity activity;
    public final int position;

    @Override
    public final void run() {
        RewardHistoryActivity activity = this.activity;
        int position = this.position;
        // The item must already be gone from the adapter's data when this runs, or RecyclerView's
        // item count and positions stop matching.
        activity.adapter.notifyItemRangeRemoved(position, 1);
    }

    public RewardHistoryLoadTask(RewardHistoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
