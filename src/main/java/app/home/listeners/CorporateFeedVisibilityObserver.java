/*
 * LiveData observer that reacts only to true values by running the fragment's feed scroll runnable
 * on the host activity's UI thread.
 */
package app.home.listeners;

import androidx.lifecycle.Observer;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;

public final class CorporateFeedVisibilityObserver implements Observer {
    public final CorporateCircleFeedFragment fragment;

    @Override
    public final void onChanged(Object value) {
        CorporateCircleFeedFragment fragment = this.fragment;
        Boolean state = (Boolean) value;
        // Null and false values are ignored, and so is a true value that arrives while the
        // fragment has no activity, so nothing is scheduled once the fragment is detached.
        if (state != null && state
                && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new CorporateFeedScrollRunnable(fragment));
        }
    }

    public CorporateFeedVisibilityObserver(CorporateCircleFeedFragment fragment) {
        this.fragment = fragment;
    }
}
