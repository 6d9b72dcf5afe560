/*
 * Watches a Boolean visibility value for the reward list and, when it turns true, runs a UI update
 * on the fragment's activity thread.
 */
package app.home.listeners;

import androidx.lifecycle.Observer;

import com.ixtevo.android.controlers.home.RewardListFragment;

public final class RewardVisibilityObserver implements Observer {
    public final RewardListFragment fragment;

    /**
     * Called when the data is changed.
     *
     * @param o The new data
     */
    @Override
    public final void onChanged(Object o) {
        RewardListFragment fragment = this.fragment;
        Boolean visible = (Boolean) o;
        // null and false are ignored, as is a fragment with no activity.
        if (visible != null && visible && fragment.getActivity() != null) {
            // runOnUiThread runs the update at once if already on the UI thread, otherwise it
            // posts the update there.
            fragment.getActivity().runOnUiThread(new RewardUiUpdateRunnable(fragment));
        }
    }

    public RewardVisibilityObserver(RewardListFragment fragment) {
        this.fragment = fragment;
    }
}
