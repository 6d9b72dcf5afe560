/*
 * Scrolls the reward history list back to its first item.
 */
package app.home.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.controlers.home.RewardHistoryActivity;

public final class RewardHistoryScrollRunnable implements Runnable {
    public final RewardHistoryActivity activity;

    public RewardHistoryScrollRunnable(RewardHistoryActivity rewardHistoryActivity) {
        this.activity = rewardHistoryActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerView recyclerView = this.activity.binding.recyclerView;
        // When the binding holds no recycler view, the run does nothing.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }
}
