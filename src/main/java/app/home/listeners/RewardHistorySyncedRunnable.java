package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardHistoryActivity;

/**
 * Posted by RewardHistoryMergeRunnable on the main thread: the listed feed at position is already the synced copy; it is redrawn.
 */
public final class RewardHistorySyncedRunnable implements Runnable {
    public final RewardHistoryActivity activity;
    public final int position;

    public RewardHistorySyncedRunnable(RewardHistoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.adapter.notifyItemChanged(position);
    }
}
