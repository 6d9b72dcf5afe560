/*
 * A Runnable that stops the reward list's refresh indicator by setting the swipe layout's
 * refreshing state to false.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardListFragment;

public final class RewardListRefreshStopTask implements Runnable {
    public final RewardListFragment fragment;

    @Override
    public final void run() {
        this.fragment.binding.swipeLayout.setRefreshing(false);
    }

    public RewardListRefreshStopTask(RewardListFragment fragment) {
        this.fragment = fragment;
    }
}
