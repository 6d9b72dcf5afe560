/*
 * Reuses the notification icon-and-badge view but builds its children with its own init. The
 * superclass constructors call init, which dispatches to this override, so the parent's init never
 * runs for this class and this one does all setup.
 */
package com.ixtevo.android.views.home.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class MyCircleNotiViewer extends M2NotificationViewer {


    public MyCircleNotiViewer(Context context) {
        super(context);
    }

    public MyCircleNotiViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCircleNotiViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Differs from the parent in two places: the badge height wraps its content instead of being
     * fixed to minSize, and the text size is applied in dp, not sp.
     */
    @Override
    public void init(Context context) {
        bounceInterpolator = new BounceInterpolator();
        textSize = UtilCommon.toPixels(context, 5);
        // Same density table as the parent: high 6, xhigh 5, xxhigh 4, xxxhigh 3, and everything
        // else 5.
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
        // Only the minimum width uses minSize here; the badge height is left to the text and
        // padding.
        minSize = UtilCommon.toPixels(context, 18);

        imageView = new ImageView(context);
        FrameLayout.LayoutParams lpImage = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.addView(imageView, lpImage);
        // minSized Text
        countView = new CustomRobotoTextView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT;
        countView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.noti_text_rect, null));
        countView.setGravity(Gravity.CENTER);
        countView.setTypeface(TextHelper.instance.loadFont(getContext(), R.font.roboto_bold));
        // Applied in dp, so unlike the parent's sp text this badge does not follow the system font
        // scale.
        countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        countView.setPadding(padding, 0, padding, 0);
        countView.setTextColor(Color.WHITE);
        countView.setMinimumWidth(minSize);
        // Added after the image so the badge is drawn on top of it.
        this.addView(countView, lp);
    }
}
