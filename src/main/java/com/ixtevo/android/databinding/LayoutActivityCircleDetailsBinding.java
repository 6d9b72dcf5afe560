/*
 * Holds final references to the circle details screen's views: the app bar and toolbar area, the
 * profile image and name texts, the count texts, the about and email texts, the tab layout with
 * its ViewPager, the feelings layout, and the root FrameLayout. A concrete subclass supplies the
 * views through the single constructor, which stores them after the ViewDataBinding superclass is
 * built. The fields are assigned once and never changed.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixtevo.android.views.common.custom.CCTabLayout;
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Beyond the fields declared here, all rebind and lifecycle behaviour comes from ViewDataBinding.
 */
public abstract class LayoutActivityCircleDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout aboutContainer;

  @NonNull
  public final CustomRobotoTextView aboutMeTextView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final CustomRobotoTextView emailTextView;

  @NonNull
  public final CustomRobotoTextView famBadgeNoTextView;

  @NonNull
  public final CustomRobotoTextView famCarePointNoTextView;

  @NonNull
  public final CustomRobotoTextView famTrophyNoTextView;

  @NonNull
  public final CustomFeelingsLayout feelingsLayout;

  /**
   * The subclass fills this from slot 0, so it is the binding's root view itself, not the
   * CoordinatorLayout passed as rootView.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final GlideRoundImageView profileImage;

  @NonNull
  public final CustomRobotoTextView profileNameTextView;

  @NonNull
  public final CustomRobotoTextView profileNameTitleTextView;

  @NonNull
  public final CustomRobotoTextView publicNameTextView;

  /**
   * A CCTabLayout whose layout ID is R.id.tab_layout, so the field name and the ID differ.
   */
  @NonNull
  public final CCTabLayout tabLayout;

  @NonNull
  public final LinearLayout toolBarContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters are positional and not alphabetical; for example, rootLayout comes before pager.
   * The subclass's casts must follow this exact list. Swapping two CustomRobotoTextView arguments
   * still compiles but puts text in the wrong view.
   */
  public LayoutActivityCircleDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout aboutContainer, CustomRobotoTextView aboutMeTextView,
      AppBarLayout appBar, Guideline bottomGl, FrameLayout commentContainer,
      CustomRobotoTextView connectedCorporateGroupTextView, ConstraintLayout detailContainer,
      CustomRobotoTextView emailTextView, CustomRobotoTextView famBadgeNoTextView,
      CustomRobotoTextView famBadgeTextView, CustomRobotoTextView famCarePointNoTextView,
      CustomRobotoTextView famCarePointTextView, CustomRobotoTextView famTrophyNoTextView,
      CustomRobotoTextView famTrophyTextView, CustomFeelingsLayout feelingsLayout,
      Guideline leftGl, FrameLayout rootLayout, ViewPager pager, GlideRoundImageView profileImage,
      CustomRobotoTextView profileNameTextView, CustomRobotoTextView profileNameTitleTextView,
      CustomRobotoTextView publicNameTextView, Guideline rightGl, CoordinatorLayout rootView,
      CCTabLayout tabLayout, LinearLayout toolBarContainer, Toolbar toolbar, Guideline topGl) {
    // The base constructor must run first. _localFieldCount is the number of observable fields the
    // base tracks, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutContainer = aboutContainer;
    this.aboutMeTextView = aboutMeTextView;
    this.appBar = appBar;
    this.detailContainer = detailContainer;
    this.emailTextView = emailTextView;
    this.famBadgeNoTextView = famBadgeNoTextView;
    this.famCarePointNoTextView = famCarePointNoTextView;
    this.famTrophyNoTextView = famTrophyNoTextView;
    this.feelingsLayout = feelingsLayout;
    this.rootLayout = rootLayout;
    this.pager = pager;
    this.profileImage = profileImage;
    this.profileNameTextView = profileNameTextView;
    this.profileNameTitleTextView = profileNameTitleTextView;
    this.publicNameTextView = publicNameTextView;
    this.tabLayout = tabLayout;
    this.toolBarContainer = toolBarContainer;
    this.toolbar = toolbar;
  }
}
