/*
 * Refreshes the notification count badge of an AppNotificationViewer. When count is positive, it
 * shows the formatted number and colors the badge from a stored new-notification flag. It then
 * builds a bounce-interpolated count animation and starts a bell shake animation. Otherwise it
 * hides the badge. The animations and the interpolator are kept in the viewer's fields, and the
 * bell animation's listener is given the viewer and the count.
 */
package app.notification.view;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.views.home.custom.AppNotificationViewer;
import com.ixtevo.android.views.home.custom.NotificationBellAnimationListener;
import com.ixtevo.android.views.home.custom.NotificationCountBounceInterpolator;

public final class NotificationUpdate implements Runnable {

        //..Class Variables.
        public final AppNotificationViewer viewer;
        public final int count;

        public NotificationUpdate(AppNotificationViewer viewer, int count) {
            this.viewer = viewer;
            this.count = count;
        }

        //..Animate notification count changes
        @Override
        public void run() {
            // The flag is read from the "App_Data" preferences, with false passed as the default.
            boolean newNotification = AppSettingDefaultValue.LanguageValueEnum.getBooleanPreference(viewer.context, "App_Data", "com.ixteVo.spKeys.NewNotificationReceived", false);

            if (count > 0) {
                viewer.countView.setVisibility(View.VISIBLE);
                viewer.countView.setText(BaseFragmentDagger_MembersInjector.formatNumber(count, viewer.context));
                // A true flag gives a black badge background, and a false flag gives a gray one.
                viewer.setTextBackgroundColor(newNotification ? Color.BLACK : Color.GRAY);
                viewer.countAnimation = AnimationUtils.loadAnimation(viewer.context, R.anim.notification_count_up_down);
                viewer.bounceInterpolator = new NotificationCountBounceInterpolator(0.2, 10.0);
                viewer.countAnimation.setInterpolator(viewer.bounceInterpolator);
                viewer.bellAnimation = AnimationUtils.loadAnimation(viewer.context, R.anim.notification_bell_shake);
                viewer.bellAnimation.setAnimationListener(new NotificationBellAnimationListener(viewer, count));

                if (count > 0 )viewer.bellIcon.startAnimation(viewer.bellAnimation);
            } else {
                // A count of zero or less hides the badge with GONE, so it takes up no layout
                // space.
                viewer.countView.setVisibility(View.GONE);
            }
        }

}
