package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardHistoryActivity;

/**
 * Runnable that notifies the activity's adapter that one item changed. The position is fixed at
 * construction, but the adapter is read only when the runnable runs.
 */
public final class RewardHistoryItemChangedRunnable implements Runnable {
    public final RewardHistoryActivity activity;
    public final int position;

    public RewardHistoryItemChangedRunnable(RewardHistoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        RewardHistoryActivity self = activity;

        self.adapter.notifyItemChanged(position);
    }

}
