/*
 * Exposes the three views of a badge list layout (a message container, a list and a refresher) as
 * final fields that the implementing binding fills once during construction.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.views.common.custom.NetworkRefresher;

public abstract class FragmentAllItemBadgeBinding extends ViewDataBinding {
  public final FrameLayout messageLayout;

  public final RecyclerView recyclerView;

  public final NetworkRefresher refresher;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding before storing the
   * views.
   */
  public FragmentAllItemBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout messageLayout, RecyclerView recyclerView, NetworkRefresher refresher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageLayout = messageLayout;
    this.recyclerView = recyclerView;
    this.refresher = refresher;
  }
}
