/*
 * Abstract view holder for the reward list screen. After forwarding the root and local field count
 * to ViewDataBinding, it keeps final references to the warning view, the reward RecyclerView, the
 * scroll-up button and the swipe-refresh container. No bindable variables are declared, so it
 * serves only as direct access to these views.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevo.android.views.common.custom.AppWarningView;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class FragmentRewardListBinding extends ViewDataBinding {
  @NonNull
  public final AppWarningView appWarningView;

  @NonNull
  public final RecyclerView rewardList;

  @NonNull
  public final CustomRobotoTextView scrollUpButton;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  public FragmentRewardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppWarningView appWarningView, RecyclerView rewardList, CustomRobotoTextView scrollUpButton,
      SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appWarningView = appWarningView;
    this.rewardList = rewardList;
    this.scrollUpButton = scrollUpButton;
    this.swipeLayout = swipeLayout;
  }
}
