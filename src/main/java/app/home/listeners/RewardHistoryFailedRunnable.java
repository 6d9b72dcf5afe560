package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardHistoryActivity;

/**
 * Posted by RewardHistoryMergeRunnable on the main thread: the listed feed at position is marked failed (Status -1); it is redrawn.
 */
public final class RewardHistoryFailedRunnable implements Runnable {
    public final RewardHistoryActivity activity;
    public final int position;

    public RewardHistoryFailedRunnable(RewardHistoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.adapter.notifyItemChanged(position);
    }
}
