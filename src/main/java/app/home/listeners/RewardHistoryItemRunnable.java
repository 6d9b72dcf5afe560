/*
 * Deferred single-row notice for reward history. The adapter is read from the activity at run
 * time, and the row at position gets a full rebind because the payload is null.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardHistoryActivity;

public final class RewardHistoryItemRunnable implements Runnable {
    public final RewardHistoryActivity activity;
    public final int position;

    public RewardHistoryItemRunnable(RewardHistoryActivity rewardHistoryActivity, int i) {
        this.activity = rewardHistoryActivity;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.adapter.notifyItemRangeChanged(this.position, 1, null);
    }
}
