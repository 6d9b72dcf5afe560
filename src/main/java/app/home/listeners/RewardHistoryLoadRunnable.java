package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardHistoryActivity;

public final class RewardHistoryLoadRunnable implements Runnable {
    public final RewardHistoryActivity activity;

    public RewardHistoryLoadRunnable(RewardHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RewardHistoryActivity self = activity;

        // Sets the adapter's loading state to 1 when this runs.
        self.adapter.setLoadingState(1);
    }

}
