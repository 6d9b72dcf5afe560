package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardListFragment;

/**
 * Run on the UI thread once the cached rewards merge put a local reward into the list: scrolls the
 * list to its top, where the new reward shows.
 */
public final class RewardUiUpdateRunnable implements Runnable {
    public final RewardListFragment fragment;

    public RewardUiUpdateRunnable(RewardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.binding.rewardList.scrollToPosition(0);
    }
}
