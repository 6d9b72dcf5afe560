package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardHistoryActivity;

/**
 * Runnable for the reward history activity. It reads the activity's adapter field only when it
 * runs, not when it is created.
 */
public final class RewardHistoryLoadRunnable implements Runnable {
    public final RewardHistoryActivity activity;

    public RewardHistoryLoadRunnable(RewardHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RewardHistoryActivity self = activity;

        // Shows the adapter's loading row when this runs.
        self.adapter.showLoadingFeed();
    }

}
