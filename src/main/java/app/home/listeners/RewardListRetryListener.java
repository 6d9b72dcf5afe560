/*
 * Retry handler for the reward list warning view. It turns on the swipe layout's refresh spinner
 * itself, because setting it from code does not trigger the refresh listener, and then calls the
 * fragment's onRefresh.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardListFragment;
import com.ixtevo.android.views.common.custom.AppWarningView;

public final class RewardListRetryListener implements AppWarningView.OnRetryListener {private final RewardListFragment fragment;

public RewardListRetryListener(RewardListFragment rewardListFragment) {
        fragment = rewardListFragment;
    }

@Override
public final void onRetry() {
        fragment.binding.swipeLayout.setRefreshing(true);
        fragment.onRefresh();
    }
}
