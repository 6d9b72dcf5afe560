/*
 * Holds the views of a corporate group screen as final fields: the toolbar's round image and name
 * title, a tab layout and pager, a feelings layout, a join button and the root FrameLayout. The
 * constructor receives its views by position and assigns each field once.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixtevo.android.views.common.custom.AppCustomTabLayout;
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public abstract class FragmentCorporateGroupBinding extends ViewDataBinding {
  public final GlideRoundImageView circleImage;

  public final CustomRobotoTextView circleNameTitle;

  public final CustomFeelingsLayout feelingsLayout;

  public final CustomRobotoTextView joinButton;

  /**
   * The root view itself, from slot 0 of the mapped array; the implementation clears its tag after
   * construction.
   */
  public final FrameLayout rootLayout;

  public final ViewPager pager;

  public final AppCustomTabLayout tabLayout;

  public final Toolbar toolbar;

  /**
   * The parameter order is not alphabetical: rootLayout sits between joinButton and pager, and the
   * CoordinatorLayout rootView comes after pager, so casts must follow this list exactly.
   */
  public FragmentCorporateGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlideRoundImageView circleImage, CustomRobotoTextView circleNameTitle,
      RelativeLayout containerToolbar, CustomFeelingsLayout feelingsLayout,
      CustomRobotoTextView joinButton, FrameLayout rootLayout, ViewPager pager,
      CoordinatorLayout rootView, AppCustomTabLayout tabLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleImage = circleImage;
    this.circleNameTitle = circleNameTitle;
    this.feelingsLayout = feelingsLayout;
    this.joinButton = joinButton;
    this.rootLayout = rootLayout;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }
}
