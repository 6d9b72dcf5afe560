/*
 * Deferred task that asks the corporate feed adapter to rebind the single row at the stored
 * position, passing a null payload so the whole row is bound again.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;

public final class CorporateFeedRefreshRunnable implements Runnable {

    public final CorporateCircleFeedFragment fragment;
    public final int position;

    @Override
    public final void run() {
        CorporateCircleFeedFragment corporateCircleFeedFragment = this.fragment;
        int i = this.position;
        // A count of 1 from position, so position 4 refreshes row 4 only.
        corporateCircleFeedFragment.adapter.notifyItemRangeChanged(i, 1, null);
    }

    public CorporateFeedRefreshRunnable(CorporateCircleFeedFragment corporateCircleFeedFragment, int i) {
        this.fragment = corporateCircleFeedFragment;
        this.position = i;
    }
}
