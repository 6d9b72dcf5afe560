/*
 * Stops the wish list's pull-to-refresh spinner by setting the swipe layout back to not refreshing
 * when the runnable executes.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardWishListActivity;

public final class RewardWishListRefreshRunnable implements Runnable {
    public final RewardWishListActivity activity;

    public RewardWishListRefreshRunnable(RewardWishListActivity rewardWishListActivity) {
        this.activity = rewardWishListActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.binding.swipeLayout.setRefreshing(false);
    }
}
