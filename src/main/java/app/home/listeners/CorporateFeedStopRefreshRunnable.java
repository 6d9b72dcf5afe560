package app.home.listeners;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;

/**
 * Runnable that turns off the refresh spinner of the fragment's swipe layout. Because it touches a
 * view, it has to run on the main thread.
 */
public final class CorporateFeedStopRefreshRunnable implements Runnable {
    public final CorporateCircleFeedFragment fragment;

    public CorporateFeedStopRefreshRunnable(CorporateCircleFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.binding.swipeLayout.setRefreshing(false);
    }

}
