/*
 * Runnable that makes the corporate feed adapter rebind the one row at the stored position.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;

public final class CorporateFeedRefresher implements Runnable {private final CorporateCircleFeedFragment fragment;
    /**
     * Fixed when constructed and not looked up again at run time.
     */
    private final int position;

    public CorporateFeedRefresher(CorporateCircleFeedFragment corporateCircleFeedFragment, int i) {
        fragment = corporateCircleFeedFragment;
        position = i;
    }

    @Override
    public final void run() {
        fragment.adapter.notifyItemChanged(position);
    }
}
