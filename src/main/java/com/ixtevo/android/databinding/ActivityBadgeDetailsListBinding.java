/*
 * Base binding for the badge details list screen. It hands the component, root and field count to
 * ViewDataBinding, then stores the view pager, cross button and position text view it receives as
 * public final fields.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class ActivityBadgeDetailsListBinding extends ViewDataBinding {
    public final ViewPager badgeListPager;
    public final ImageView crossButton;
    public final CustomRobotoTextView currentPositionTextView;

    public ActivityBadgeDetailsListBinding(Object obj, View rootView, int i, ViewPager badgeListPager, ImageView crossButton, CustomRobotoTextView currentPositionTextView) {
        super(obj, rootView, i);
        this.badgeListPager = badgeListPager;
        this.crossButton = crossButton;
        this.currentPositionTextView = currentPositionTextView;
    }
}
