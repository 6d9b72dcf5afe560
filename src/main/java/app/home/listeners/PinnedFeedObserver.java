/*
 * Reloads the pinned feed list each time the observed LiveData emits, whatever the value is,
 * including null.
 */
package app.home.listeners;

import androidx.lifecycle.Observer;

import com.ixtevo.android.controlers.home.PinnedFeedListActivity;

public final class PinnedFeedObserver implements Observer {
    public final PinnedFeedListActivity activity;

    public PinnedFeedObserver(PinnedFeedListActivity pinnedFeedListActivity) {
        this.activity = pinnedFeedListActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        this.activity.loadFeeds();
    }
}
