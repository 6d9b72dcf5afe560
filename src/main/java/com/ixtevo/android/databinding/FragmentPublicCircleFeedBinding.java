/*
 * Abstract view holder for the public circle feed screen. The constructor forwards the root and
 * local field count to ViewDataBinding and keeps final references to the warning view, the list,
 * the scroll-up button and the swipe-refresh container. No bindable variables are declared, so
 * callers use it only to reach these views.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevo.android.views.common.custom.AppWarningView;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class FragmentPublicCircleFeedBinding extends ViewDataBinding {
  @NonNull
  public final AppWarningView appWarningView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomRobotoTextView scrollUpButton;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  public FragmentPublicCircleFeedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppWarningView appWarningView, RecyclerView recyclerView,
      CustomRobotoTextView scrollUpButton, SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appWarningView = appWarningView;
    this.recyclerView = recyclerView;
    this.scrollUpButton = scrollUpButton;
    this.swipeLayout = swipeLayout;
  }
}
