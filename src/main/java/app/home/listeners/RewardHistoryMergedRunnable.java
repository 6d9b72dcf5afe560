package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardHistoryActivity;

/**
 * Posted by RewardHistoryMergeRunnable on the main thread: the listed feed at position took the server identity of its stored copy; it is redrawn.
 */
public final class RewardHistoryMergedRunnable implements Runnable {
    public final RewardHistoryActivity activity;
    public final int position;

    public RewardHistoryMergedRunnable(RewardHistoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.adapter.notifyItemChanged(position);
    }
}
