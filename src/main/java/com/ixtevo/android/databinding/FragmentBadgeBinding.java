/*
 * Exposes nine views of a badge screen as final fields: a toolbar with a title, search and info
 * buttons, a swipe layout, the badge list, a message container, a refresher and a sub-category
 * container. The implementing binding passes every view to the constructor once, and the fields
 * never change afterward.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.NetworkRefresher;

public abstract class FragmentBadgeBinding extends ViewDataBinding {
  /**
   * Filled from the slot mapped to R.id.allBadgeItemRecyclerView, which is slot 6 in the
   * implementation.
   */
  public final RecyclerView allBadgeItemRecyclerView;

  public final AppCompatImageView infoButton;

  public final FrameLayout messageLayout;

  public final NetworkRefresher refresher;

  public final AppCompatImageView searchButton;

  public final FrameLayout subCategoryContainer;

  public final SwipeRefreshLayout swipeLayout;

  public final CustomRobotoTextView title;

  public final Toolbar toolbar;

  /**
   * Parameters come in alphabetical order of field name, not in slot order, so callers must match
   * each cast to its position.
   */
  public FragmentBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView allBadgeItemRecyclerView, AppCompatImageView infoButton,
      FrameLayout messageLayout, NetworkRefresher refresher, AppCompatImageView searchButton,
      FrameLayout subCategoryContainer, SwipeRefreshLayout swipeLayout,
      CustomRobotoTextView title, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allBadgeItemRecyclerView = allBadgeItemRecyclerView;
    this.infoButton = infoButton;
    this.messageLayout = messageLayout;
    this.refresher = refresher;
    this.searchButton = searchButton;
    this.subCategoryContainer = subCategoryContainer;
    this.swipeLayout = swipeLayout;
    this.title = title;
    this.toolbar = toolbar;
  }
}
