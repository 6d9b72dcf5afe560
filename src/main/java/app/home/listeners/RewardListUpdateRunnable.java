/*
 * Deferred task that tells the reward list adapter one row was removed at the stored position;
 * position 2 removes row 2 and moves later rows up.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardListFragment;

public final class RewardListUpdateRunnable implements Runnable {

    public final RewardListFragment fragment;
    public final int position;

    @Override
    public final void run() {
        RewardListFragment rewardListFragment = this.fragment;
        int i = this.position;
        rewardListFragment.adapter.notifyItemRangeRemoved(i, 1);
    }

    public RewardListUpdateRunnable(RewardListFragment rewardListFragment, int i) {
        this.fragment = rewardListFragment;
        this.position = i;
    }
}
