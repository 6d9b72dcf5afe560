/*
 * Runnable that sets the fragment's clickLocked flag back to false whenever it runs, on whatever
 * delay it is posted with.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;

public final class CorporateCircleFlagResetRunnable implements Runnable {
    public final CorporateCircleFeedFragment fragment;

    public CorporateCircleFlagResetRunnable(CorporateCircleFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.clickLocked = false;
    }

}
