/*
 * Declares the typed view holder for the public circles screen. Its hierarchy has an app bar with
 * a toolbar, image and text views, a tab layout over a ViewPager, and two included layouts that
 * are exposed as their own bindings. The concrete subclass maps the views and passes them all
 * through the constructor. The fields are final, so they are set once there and read directly by
 * callers.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixtevo.android.views.common.custom.AppCustomTabLayout;
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityPublicCirclesBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final ImageView circleImageBackground;
    public final GlideRoundImageView circleImageToolbar;
    public final CustomRobotoTextView circleName;
    public final CustomRobotoTextView circleNameTitle;
    public final RelativeLayout containerToolbar;
    public final CustomRobotoTextView description;
    public final LinearLayout detailContainer;
    /**
     * Binding for an included layout rather than a plain view; its own views are reached through
     * it, and the subclass registers it as contained and forwards invalidation and execution to
     * it.
     */
    public final PublicCirclesFeedOptionsBinding feedOptionsBinding;
    public final CustomFeelingsLayout feelingsLayout;
    public final CustomRobotoTextView joinButton;
    public final FrameLayout rootLayout;
    public final CustomRobotoTextView memberCount;
    public final ImageView navIcon;
    public final ImageView optionIv;
    public final LinearLayout optionLayToolbar;
    /**
     * Second included binding; the subclass treats it the same way as feedOptionsBinding and
     * observes it as local field 0, with feedOptionsBinding as local field 1.
     */
    public final PublicCirclesOptionsBinding optionsBinding;
    public final ViewPager pager;
    public final AppCustomTabLayout tabLayoutCircle;
    public final Toolbar toolbar;

    /**
     * Takes every mapped view as an argument, with the local field count set by the subclass. It
     * runs the base constructor first and then copies the views this type exposes into the final
     * fields.
     */
    public ActivityPublicCirclesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        AppBarLayout appBar, ImageView circleImageBackground,
                                        GlideRoundImageView circleImageToolbar, CustomRobotoTextView circleName,
                                        CustomRobotoTextView circleNameTitle, FrameLayout commentContainer,
                                        RelativeLayout containerToolbar, CustomRobotoTextView description,
                                        LinearLayout detailContainer, PublicCirclesFeedOptionsBinding feedOptionsBinding,
                                        CustomFeelingsLayout feelingsLayout, CustomRobotoTextView joinButton,
                                        FrameLayout rootLayout, CustomRobotoTextView memberCount,
                                        ImageView navIcon, ImageView optionIv, LinearLayout optionLayToolbar,
                                        PublicCirclesOptionsBinding optionsBinding, ViewPager pager,
                                        LinearLayout rightSideLayout, CoordinatorLayout rootView,
                                        AppCustomTabLayout tabLayoutCircle, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.circleImageBackground = circleImageBackground;
        this.circleImageToolbar = circleImageToolbar;
        this.circleName = circleName;
        this.circleNameTitle = circleNameTitle;
        this.containerToolbar = containerToolbar;
        this.description = description;
        this.detailContainer = detailContainer;
        this.feedOptionsBinding = feedOptionsBinding;
        this.feelingsLayout = feelingsLayout;
        this.joinButton = joinButton;
        this.rootLayout = rootLayout;
        this.memberCount = memberCount;
        this.navIcon = navIcon;
        this.optionIv = optionIv;
        this.optionLayToolbar = optionLayToolbar;
        this.optionsBinding = optionsBinding;
        this.pager = pager;
        this.tabLayoutCircle = tabLayoutCircle;
        this.toolbar = toolbar;
    }
}
