/*
 * Builds its two children in code. A bell image fills the frame, and a count badge sits at the top
 * right, hidden until a count is shown. setNotificationCount posts a NotificationUpdate, which
 * applies the count on the UI thread. bellAnimation, countAnimation and bounceInterpolator are not
 * assigned in this class; the update and the bell listener read them.
 */
package com.ixtevo.android.views.home.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.utilities.UtilCommon;

import app.notification.view.NotificationUpdate;

/**
 * Bell button of the live feed with a badge counting unread notifications. A new count is shown
 * by NotificationUpdate: the bell shakes, then the badge bounces (NotificationBellAnimationListener).
 */
public class AppNotificationViewer extends FrameLayout {
    public Context context;
    public ImageView bellIcon;
    public TextView countView;
    public Animation bellAnimation;
    public Animation countAnimation;
    public NotificationCountBounceInterpolator bounceInterpolator;

    public AppNotificationViewer(Context context) {
        super(context);
        init(context);
    }

    public AppNotificationViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppNotificationViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        // minSize is both the badge's fixed height and its minimum width, so a one-digit count
        // shows as a square badge that widens for more digits.
        int minSize = UtilCommon.toPixels(context, 18);
        int padding = UtilCommon.toPixels(context, 5);

        bellIcon = new ImageView(context);
        bellIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        bellIcon.setImageResource(R.drawable.menu_notification);
        addView(bellIcon, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        countView = new TextView(context);
        // With only RIGHT given as gravity, FrameLayout keeps the badge at the top, over the
        // bell's upper right corner.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, minSize);
        lp.gravity = Gravity.RIGHT;
        countView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.noti_text_rect, null));
        countView.setGravity(Gravity.CENTER);
        countView.setPadding(padding, 0, padding, 0);
        countView.setTextColor(Color.WHITE);
        countView.setMinimumWidth(minSize);
        // GONE rather than INVISIBLE, so the hidden badge takes no space in the frame.
        countView.setVisibility(GONE);
        addView(countView, lp);
    }

    public void setNotificationCount(int count) {
        // Posting puts the update on the view's message queue, so callers on any thread reach the
        // views only on the UI thread.
        post(new NotificationUpdate(this, count));
    }

    public void setTextBackgroundColor(int color) {
        // mutate gives this badge its own drawable state, so recolouring it leaves other users of
        // noti_text_rect unchanged. The cast needs that background to be a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) countView.getBackground().mutate();
        drawable.setColor(color);
        countView.setBackground(drawable);
    }
}
