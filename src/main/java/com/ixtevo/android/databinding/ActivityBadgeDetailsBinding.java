/*
 * Base binding for the badge details screen. Its constructor forwards the component, root and
 * field count to ViewDataBinding and keeps six of the views it receives, including rootLayout, as
 * public final fields. The text views and the share layout passed alongside are accepted but not
 * kept in fields.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class ActivityBadgeDetailsBinding extends ViewDataBinding {
    public final ImageView backgroundImage;
    public final ImageView badgeView;
    public final ImageView crossButton;
    public final ImageView imgStars;
    public final View lineView;
    public final FrameLayout rootLayout;

    /**
     * rootLayout comes third, after the two images, so callers must keep this order.
     */
    public ActivityBadgeDetailsBinding(Object obj, View rootView, int i, ImageView backgroundImage, ImageView badgeView, FrameLayout rootLayout, ImageView crossButton, CustomRobotoTextView descriptionTextView, ImageView imgStars, CustomRobotoTextView instructionTextView, View lineView, CustomRobotoTextView shareButton, LinearLayout shareLayout, CustomRobotoTextView subTitleTextView, CustomRobotoTextView titleTextView, CustomRobotoTextView txtDate, CustomRobotoTextView txtTime) {
        super(obj, rootView, i);
        this.backgroundImage = backgroundImage;
        this.badgeView = badgeView;
        this.rootLayout = rootLayout;
        this.crossButton = crossButton;
        this.imgStars = imgStars;
        this.lineView = lineView;
    }
}
