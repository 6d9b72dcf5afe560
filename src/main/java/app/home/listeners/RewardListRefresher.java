/*
 * Runnable that makes the reward list adapter rebind the single row at the position given when it
 * was constructed.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardListFragment;

public final class RewardListRefresher implements Runnable { private final RewardListFragment fragment;
    private final int position;

public RewardListRefresher(RewardListFragment rewardListFragment, int i) {
        fragment = rewardListFragment;
        position = i;
    }

@Override
public final void run() {
        fragment.adapter.notifyItemChanged(position);
    }
}
