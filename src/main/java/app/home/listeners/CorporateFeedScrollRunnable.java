/*
 * Scrolls the corporate feed list back to its first item and then notifies the fragment's
 * interaction listener, as a Runnable so it can be posted to run later.
 */
package app.home.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;

public final class CorporateFeedScrollRunnable implements Runnable {
    public final CorporateCircleFeedFragment fragment;

    @Override
    public final void run() {
        CorporateCircleFeedFragment fragment = this.fragment;
        RecyclerView recyclerView = fragment.binding.recyclerView;
        // With no RecyclerView in the binding, nothing happens, not even the notification.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            fragment.notifyInteractionListener();
        }
    }

    public CorporateFeedScrollRunnable(CorporateCircleFeedFragment fragment) {
        this.fragment = fragment;
    }
}
