/*
 * Runnable that stops the swipe-to-refresh spinner on the reward history screen once a reload has
 * ended.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardHistoryActivity;

public final class RewardHistoryRefreshTask implements Runnable {
    public final RewardHistoryActivity activity;

    @Override
    public final void run() {
        activity.binding.swipeLayout.setRefreshing(false);
    }

    public RewardHistoryRefreshTask(RewardHistoryActivity activity) {
        this.activity = activity;
    }
}
