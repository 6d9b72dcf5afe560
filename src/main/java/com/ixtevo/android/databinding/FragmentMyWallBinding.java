/*
 * Declares a typed holder for the views of the my-wall fragment layout, with one public final
 * field per exposed view, each assigned once in the constructor. A subclass such as
 * FragmentMyWallBindingImpl finds the views in the inflated hierarchy and passes them in. This
 * class forwards the binding component, root view and observed-field count to ViewDataBinding and
 * keeps the view references.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CCTabLayout;
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.custom.MyViewPager;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentMyWallBinding extends ViewDataBinding {
  public final LinearLayout aboutContainer;

  public final CustomRobotoTextView aboutMeTextView;

  public final AppBarLayout appBar;

  public final ConstraintLayout bgContainer;

  public final LinearLayout containerToolbar;

  public final CustomRobotoTextView emailTextView;

  public final CustomRobotoTextView famBadgeNoTextView;

  public final CustomRobotoTextView famCarePointNoTextView;

  public final CustomRobotoTextView famTrophyNoTextView;

  /**
   * Filled from the last slot, 26, of FragmentMyWallBindingImpl's idToViewMap, although it sits
   * mid-way in this alphabetical field list.
   */
  public final CustomFeelingsLayout feelingsLayout;

  /**
   * Distinct from profileImageToolbar: FragmentMyWallBindingImpl fills this field from slot 11,
   * and fills profileImageToolbar from slot 5, listed right after containerToolbar.
   */
  public final GlideRoundImageView profileImage;

  public final GlideRoundImageView profileImageToolbar;

  public final CustomRobotoTextView profileNameTextView;

  public final CustomRobotoTextView profileNameTitleTextView;

  public final CustomRobotoTextView publicNameTextView;

  public final CCTabLayout tabs;

  public final Toolbar toolbar;

  public final MyViewPager viewPager;

  /**
   * Parameters are in alphabetical order of view id, not layout order, and callers match them only
   * by position. Many neighbours share the CustomRobotoTextView type, so a swapped pair still
   * compiles but binds the wrong view.
   */
  public FragmentMyWallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aboutContainer, CustomRobotoTextView aboutMeTextView, AppBarLayout appBar,
      ConstraintLayout bgContainer, Guideline bottomGl, LinearLayout containerToolbar,
      CustomRobotoTextView emailTextView, CustomRobotoTextView famBadgeNoTextView,
      CustomRobotoTextView famBadgeTextView, CustomRobotoTextView famCarePointNoTextView,
      CustomRobotoTextView famCarePointTextView, CustomRobotoTextView famTrophyNoTextView,
      CustomRobotoTextView famTrophyTextView, CustomFeelingsLayout feelingsLayout,
      Guideline leftGl, GlideRoundImageView profileImage, GlideRoundImageView profileImageToolbar,
      CustomRobotoTextView profileNameTextView, CustomRobotoTextView profileNameTitleTextView,
      CustomRobotoTextView publicNameTextView, Guideline rightGl, CoordinatorLayout rootView,
      CCTabLayout tabs, Toolbar toolbar, Guideline topGl, MyViewPager viewPager) {
    // FragmentMyWallBindingImpl passes 0 as the local field count, so ViewDataBinding observes no
    // fields for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field takes the same-named parameter; because the fields are final, these references
    // stay fixed for the binding's lifetime.
    this.aboutContainer = aboutContainer;
    this.aboutMeTextView = aboutMeTextView;
    this.appBar = appBar;
    this.bgContainer = bgContainer;
    this.containerToolbar = containerToolbar;
    this.emailTextView = emailTextView;
    this.famBadgeNoTextView = famBadgeNoTextView;
    this.famCarePointNoTextView = famCarePointNoTextView;
    this.famTrophyNoTextView = famTrophyNoTextView;
    this.feelingsLayout = feelingsLayout;
    this.profileImage = profileImage;
    this.profileImageToolbar = profileImageToolbar;
    this.profileNameTextView = profileNameTextView;
    this.profileNameTitleTextView = profileNameTitleTextView;
    this.publicNameTextView = publicNameTextView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
