/*
 * Deferred removal notice for one wish list row. Rows after position shift up by one, and the item
 * must already be gone from the adapter's data when this runs.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardWishListActivity;

public final class RewardWishListItemRunnable implements Runnable {
    public final RewardWishListActivity callback;
    public final int position;

    public RewardWishListItemRunnable(RewardWishListActivity callback, int i) {
        this.callback = callback;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.adapter.notifyItemRangeRemoved(this.position, 1);
    }
}
