package com.ixtevo.android.views.home.custom;

import android.view.animation.Animation;

/**
 * Bell-shake listener of AppNotificationViewer: when the bell stops, the badge bounces in with
 * the new count.
 */
public class NotificationBellAnimationListener implements Animation.AnimationListener {
    public final AppNotificationViewer viewer;
    public final int count;

    public NotificationBellAnimationListener(AppNotificationViewer viewer, int count) {
        this.viewer = viewer;
        this.count = count;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (count > 0)
            viewer.countView.startAnimation(viewer.countAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
