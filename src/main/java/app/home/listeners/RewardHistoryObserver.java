/*
 * Scrolls the reward history list back to the top when the observed flag emits true.
 */
package app.home.listeners;

import androidx.lifecycle.Observer;

import com.ixtevo.android.controlers.home.RewardHistoryActivity;

import java.util.Objects;

public final class RewardHistoryObserver implements Observer<Boolean> {
    public final RewardHistoryActivity activity;

    public RewardHistoryObserver(RewardHistoryActivity rewardHistoryActivity) {
        this.activity = rewardHistoryActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Boolean bool) {
        RewardHistoryActivity rewardHistoryActivity = this.activity;
        Objects.requireNonNull(rewardHistoryActivity);
        // Null and false are ignored. On true, runOnUiThread runs the scroll at once if already on
        // the UI thread and posts it otherwise.
        if (bool != null && bool.booleanValue()) {
            rewardHistoryActivity.runOnUiThread(new RewardHistoryScrollRunnable(rewardHistoryActivity));
        }
    }
}
