/*
 * Tracks whether the app bar of the public circle screen is expanded, collapsed or in between, and
 * reports each change of that state to the given listener. The last state is kept in
 * activity.defaultTab, so the listener and the bringToFront calls run only when the state differs
 * from the one seen on the previous callback.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.PublicCircleActivity;
import com.google.android.material.appbar.AppBarLayout;

public final class PublicCircleOffsetListener implements AppBarLayout.OnOffsetChangedListener { private final PublicCircleActivity activity;
    private final PublicCircleActivity.StateChangeListener stateListener;

public PublicCircleOffsetListener(PublicCircleActivity publicCircleActivity, PublicCircleActivity.StateChangeListener stateChangeListener) {
        activity = publicCircleActivity;
        stateListener = stateChangeListener;
    }

// States: 2 = fully expanded, 1 = fully collapsed, 0 = in between
@Override
public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            if (activity.defaultTab != 2) {
                ((PublicCircleStateListener) stateListener).onStateChanged(2);
                activity.binding.detailContainer.bringToFront();
            }
            activity.defaultTab = 2;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (activity.defaultTab != 1) {
                ((PublicCircleStateListener) stateListener).onStateChanged(1);
                activity.binding.containerToolbar.bringToFront();
            }
            activity.defaultTab = 1;
        } else {
            if (activity.defaultTab != 0) {
                ((PublicCircleStateListener) stateListener).onStateChanged(0);
            }
            activity.defaultTab = 0;
        }
    }
}
