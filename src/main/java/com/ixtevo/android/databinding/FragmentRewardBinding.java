/*
 * Abstract view holder for the reward screen. The constructor forwards the root and local field
 * count to ViewDataBinding and keeps final references to the balance text and button, the
 * earn-more-coins row, the view pager, the reward type tabs, the toolbar and the wish notification
 * viewer. No bindable variables are declared, so it only gives callers direct access to these
 * views.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixtevo.android.views.common.custom.AppCustomTabLayout;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.home.custom.RewardWishNotificationViewer;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentRewardBinding extends ViewDataBinding {
  @NonNull
  public final CustomRobotoTextView balanceText;

  @NonNull
  public final LinearLayout balanceButton;

  @NonNull
  public final LinearLayout earnMoreCoinsLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final AppCustomTabLayout rewardTypeTab;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RewardWishNotificationViewer wishNotification;

  /**
   * The argument order must match the casts in the implementation, which pick each view by its
   * slot in the mapped array.
   */
  public FragmentRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CustomRobotoTextView balanceText, LinearLayout balanceButton,
      LinearLayout earnMoreCoinsLayout, ViewPager pager, ProgressBar progress,
      AppCustomTabLayout rewardTypeTab, Toolbar toolbar, RewardWishNotificationViewer wishNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceText = balanceText;
    this.balanceButton = balanceButton;
    this.earnMoreCoinsLayout = earnMoreCoinsLayout;
    this.pager = pager;
    this.rewardTypeTab = rewardTypeTab;
    this.toolbar = toolbar;
    this.wishNotification = wishNotification;
  }
}
