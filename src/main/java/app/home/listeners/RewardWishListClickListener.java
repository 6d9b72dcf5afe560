/*
 * New-items banner click on the wish list: hides the clicked banner, clears newFeedsAvailable and
 * jumps to the first item. Unlike the corporate feed banner, it does not reload the data.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.RewardWishListActivity;

import java.util.Objects;

public final class RewardWishListClickListener implements View.OnClickListener {
    public final RewardWishListActivity activity;

    public RewardWishListClickListener(RewardWishListActivity rewardWishListActivity) {
        this.activity = rewardWishListActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        RewardWishListActivity rewardWishListActivity = this.activity;
        Objects.requireNonNull(rewardWishListActivity);
        view.setVisibility(View.GONE);
        rewardWishListActivity.newFeedsAvailable = false;
        rewardWishListActivity.binding.recyclerView.scrollToPosition(0);
    }
}
