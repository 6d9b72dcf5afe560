/*
 * Deferred task that hands a label and a Feelings object to the corporate feed adapter's
 * removeCommentByLogId, so the adapter change runs when a handler or view executes the task rather
 * than when it is built.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;
import com.ixtevo.android.models.home.Feelings;

public final class CorporateFeedUpdateRunnable implements Runnable {

    public final CorporateCircleFeedFragment fragment;
    /**
     * Passed through unchanged as the first argument of removeCommentByLogId.
     */
    public final String label;
    public final Feelings feelings;

    @Override
    public final void run() {
        CorporateCircleFeedFragment corporateCircleFeedFragment = this.fragment;
        String label = this.label;
        Feelings feelings = this.feelings;
        corporateCircleFeedFragment.adapter.removeCommentByLogId(label, feelings);
    }

    public CorporateFeedUpdateRunnable(CorporateCircleFeedFragment corporateCircleFeedFragment, String label, Feelings feelings) {
        this.fragment = corporateCircleFeedFragment;
        this.label = label;
        this.feelings = feelings;
    }
}
