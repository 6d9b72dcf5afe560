package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardHistoryActivity;

/**
 * Posted by RewardHistoryMergeRunnable on the main thread after it put a stored feed at index 1.
 */
public final class RewardHistoryInsertedRunnable implements Runnable {
    public final RewardHistoryActivity activity;

    public RewardHistoryInsertedRunnable(RewardHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyItemInserted(1);
    }
}
