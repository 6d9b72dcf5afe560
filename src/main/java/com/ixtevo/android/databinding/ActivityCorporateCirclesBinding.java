/*
 * Base binding for the corporate circles screen. It forwards the component, root and field count
 * to ViewDataBinding and keeps four image and layout references out of its many view parameters.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevo.android.views.common.custom.CustomFeelingsLayout;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityCorporateCirclesBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    /**
     * Holds the FrameLayout passed as footerLayout, not backgroundLayout.
     */
    public final FrameLayout contentContainer;
    public final ImageView logoImage;
    public final ImageView shareImage;

    /**
     * Fields are filled from differently named parameters: avatarImage gets headerIcon,
     * contentContainer gets footerLayout, logoImage gets circleSetting and shareImage gets
     * imageview. The other parameters, such as recyclerView and swipContainer, are not stored, so
     * adding a field means choosing its parameter here.
     */
    public ActivityCorporateCirclesBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, GlideRoundImageView avtarImage, ImageView circleSetting, GlideRoundImageView corporateImage, CustomRobotoTextView corporateName, CustomRobotoTextView corporateSubText, FrameLayout backgroundLayout, RelativeLayout corporateInfidLayout, CustomRobotoTextView corporateNameWithAvtar, LinearLayout corporateNameWithAvtarLayout, CustomFeelingsLayout feelingsLayout, CustomRobotoTextView fetchingCorporateCircleText, FrameLayout footerLayout, CustomRobotoTextView footerText, ImageView headerIcon, ImageView imageview, LinearLayout indicatorLayout, RecyclerView recyclerView, LinearLayout corporateNameLayout, CoordinatorLayout coordinatorLayout, CustomRobotoTextView corporateCirclesInfoText, SwipeRefreshLayout swipContainer, Toolbar toolbar, LinearLayout topLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = headerIcon;
        this.contentContainer = footerLayout;
        this.logoImage = circleSetting;
        this.shareImage = imageview;
    }
}
