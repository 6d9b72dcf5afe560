/*
 * Click handler for the reward list's new-rewards control. It hides the tapped view, clears the
 * fragment's newRewardsReceived flag and scrolls the list back to the first item.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.RewardListFragment;

import java.util.Objects;

public final class RewardListResetClickListener implements View.OnClickListener {

    public final RewardListFragment fragment;

    @Override
    public final void onClick(View view) {
        RewardListFragment rewardListFragment = this.fragment;
        // Fails at once with NullPointerException if no fragment was supplied.
        Objects.requireNonNull(rewardListFragment);
        view.setVisibility(View.GONE);
        rewardListFragment.newRewardsReceived = false;
        rewardListFragment.binding.rewardList.scrollToPosition(0);
    }

    public RewardListResetClickListener(RewardListFragment rewardListFragment) {
        this.fragment = rewardListFragment;
    }
}
