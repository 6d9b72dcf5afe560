/*
 * Base binding for a layout with an app bar, search panel, tabs and a list. Its constructor takes
 * nine views in positional order and keeps two ImageViews, drawerIv and refreshIv, as final
 * fields.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.views.common.custom.AppCustomTabLayout;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabItem;

public abstract class FragmentFnfBinding extends ViewDataBinding {
  @NonNull
  public final ImageView drawerIv;

  @NonNull
  public final ImageView refreshIv;

  /**
   * The refresh argument is stored as refreshIv; because drawerIv and refresh are both ImageView,
   * the order of the super call alone decides which field gets which view.
   */
  public FragmentFnfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView drawerIv, RecyclerView fnfRecyclerView, TabItem fnfTab,
      TabItem publicCircleTab, ImageView refresh, CustomRobotoTextView searchEV,
      LinearLayout searchPanel, AppCustomTabLayout tabLayoutCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerIv = drawerIv;
    this.refreshIv = refresh;
  }
}
