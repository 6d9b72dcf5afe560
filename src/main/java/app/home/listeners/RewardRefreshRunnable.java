package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardListFragment;

public final class RewardRefreshRunnable implements Runnable {
    public final RewardListFragment fragment;

    @Override
    public final void run() {
        // Shows the reward just put at the fixed position 1.
        fragment.adapter.notifyItemInserted(1);
    }

    public RewardRefreshRunnable(RewardListFragment fragment) {
        this.fragment = fragment;
    }
}
