/*
 * Runnable that tells the corporate circle feed fragment's adapter that a single item at a fixed
 * position has changed.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;

public final class CorporateFeedLoadTask implements Runnable {
    public final CorporateCircleFeedFragment fragment;
    public final int position;

    @Override
    public final void run() {
        CorporateCircleFeedFragment fragment = this.fragment;
        int position = this.position;
        // A count of 1 with a null payload asks RecyclerView to rebind the whole item at position,
        // so position must still be a valid index when the runnable runs.
        fragment.adapter.notifyItemRangeChanged(position, 1, null);
    }

    public CorporateFeedLoadTask(CorporateCircleFeedFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
