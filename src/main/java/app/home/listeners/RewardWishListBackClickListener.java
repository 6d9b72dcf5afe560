/*
 * Forwards a click on any view to the wish list activity's onBackPressed, so the view acts like
 * the system back key.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.RewardWishListActivity;

public final class RewardWishListBackClickListener implements View.OnClickListener {
    public final RewardWishListActivity activity;

    public RewardWishListBackClickListener(RewardWishListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
