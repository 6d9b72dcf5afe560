/*
 * Shows an icon filling the frame with a small count badge pinned to its top-right corner, and can
 * pulse the badge when the count changes. init builds both children and sizes the badge text by
 * screen density. setNotificationCount shows or hides the badge and, when shouldShake is on, plays
 * a bounce of fade and scale. The animators are made on the first pulse and reused by later ones,
 * and the remaining setters forward to the icon or recolor the badge background.
 */
package com.ixtevo.android.views.home.custom;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class M2NotificationViewer extends FrameLayout {
    public ImageView imageView;
    public CustomRobotoTextView countView;
    /**
     * Read only by setNotificationCount, so setShouldShake must be called before the count update
     * that should pulse.
     */
    public boolean shouldShake;
    public AnimatorSet animatorSet;
    public BounceInterpolator bounceInterpolator;
    public ObjectAnimator alphaAnimator;
    public ObjectAnimator scaleXAnimator;
    public ObjectAnimator scaleYAnimator;
    /**
     * Output of UtilCommon.toPixels for a per-density number, later handed to setTextSize(float),
     * which reads it in sp.
     */
    public int textSize;
    public int minSize;


    public M2NotificationViewer(Context context) {
        super(context);
        init(context);
    }

    public M2NotificationViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public M2NotificationViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        bounceInterpolator = new BounceInterpolator();
        textSize = UtilCommon.toPixels(context, 5);
        // Exact density buckets only: DENSITY_MEDIUM or an in-between value such as 420 dpi takes
        // the default case and keeps 5.
        switch (getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
            default:
                break;
            case DisplayMetrics.DENSITY_HIGH:
                textSize = UtilCommon.toPixels(context, 6);
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                textSize = UtilCommon.toPixels(context, 5);
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                textSize = UtilCommon.toPixels(context, 4);
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                textSize = UtilCommon.toPixels(context, 3);
                break;
        }

        int padding = UtilCommon.toPixels(context, 5);
        int marginTop = UtilCommon.toPixels(context, 4);
        int marginRight = UtilCommon.toPixels(context, 7);
        // Used as the badge height and minimum width, so a one-digit count gets a badge at least
        // as wide as it is tall.
        minSize = UtilCommon.toPixels(context, 18);

        imageView = new ImageView(context);
        FrameLayout.LayoutParams lpImage = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.addView(imageView, lpImage);
        // minSized Text
        countView = new CustomRobotoTextView(context);
        // Fixed height of minSize; gravity RIGHT with the default top placement puts the badge at
        // the top-right corner.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, minSize);
        lp.gravity = Gravity.RIGHT;
        countView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.noti_text_rect, null));
        countView.setGravity(Gravity.CENTER);
        countView.setTypeface(TextHelper.instance.loadFont(getContext(), R.font.roboto_bold));
        countView.setTextSize(textSize);
        countView.setPadding(padding, 0, padding, 0);
        countView.setTextColor(Color.WHITE);
        countView.setMinimumWidth(minSize);
        // Added after the image so the badge is drawn on top of it.
        this.addView(countView, lp);
    }

    public void setColorFilter(int resourceSelected) {
        // Taken as a color int and tinted over the icon with SRC_ATOP.
        imageView.setColorFilter(resourceSelected);
    }

    public void setImageResource(int resourceNormal) {
        imageView.setImageResource(resourceNormal);
    }

    public void setNotificationCount(int unseen) {
        // Zero or negative hides the badge with GONE but still sets the formatted text.
        if (unseen > 0) {
            countView.setVisibility(VISIBLE);
            countView.setText(BaseFragmentDagger_MembersInjector.formatNumber(unseen, getContext()));
            if (shouldShake) {
                // Built once per view; later calls reuse the same animators and set.
                if (alphaAnimator == null) {
                    alphaAnimator = ObjectAnimator.ofFloat(countView, View.ALPHA, 0.8f, 1f);
                }

                if (scaleXAnimator == null) {
                    scaleXAnimator = ObjectAnimator.ofFloat(countView, View.SCALE_X, 1.2f, 1f);
                }
                if (scaleYAnimator == null) {
                    scaleYAnimator = ObjectAnimator.ofFloat(countView, View.SCALE_Y, 1.2f, 1f);
                }
                if (animatorSet == null) {
                    animatorSet = new AnimatorSet();
                    animatorSet.setInterpolator(bounceInterpolator);
                    animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
                    // All three run together over 500 ms with a bounce: alpha 0.8 to 1 and both
                    // scales 1.2 to 1, so the badge pops in from slightly larger.
                    animatorSet.setDuration(500);
                }
                animatorSet.start();
            }
        } else {
            countView.setVisibility(GONE);
            countView.setText(BaseFragmentDagger_MembersInjector.formatNumber(unseen, getContext()));
        }
    }

    public void setShouldShake(boolean shouldShake) {
        this.shouldShake = shouldShake;
    }

    public void setTextBackgroundColor(int color) {
        // mutate gives this badge its own drawable state, so other views using noti_text_rect keep
        // their color; the cast needs that resource to be a GradientDrawable shape.
        GradientDrawable drawable = (GradientDrawable) countView.getBackground().mutate();
        drawable.setColor(color);
        countView.setBackground(drawable);
    }
}
