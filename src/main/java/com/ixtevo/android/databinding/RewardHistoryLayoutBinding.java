/*
 * Gives callers direct access to the reward history screen's list, its swipe-to-refresh container,
 * the scroll-up label, the search icon and the warning section. These are the views a screen fills
 * or toggles at run time.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class RewardHistoryLayoutBinding extends ViewDataBinding
{
  public final RecyclerView recyclerView;
  
  public final CustomRobotoTextView scrollUp;
  
  public final ImageView searchIcon;
  
  public final SwipeRefreshLayout swipeLayout;
  
  public final LinearLayout warningSection;
  
  /**
   * Forwards the object, root and int to ViewDataBinding, then stores each kept view in its final
   * field. The argument order must match the order in which the subclass passes its casts.
   */
  public RewardHistoryLayoutBinding(Object obj, View view, int i, AppBarLayout appBar, RecyclerView recyclerView, CustomRobotoTextView scrollUp, ImageView searchIcon, SwipeRefreshLayout swipeLayout, CustomRobotoTextView title, Toolbar toolbar, LinearLayout warningSection)
  {
    super(obj, view, i);
    this.recyclerView = recyclerView;
    this.scrollUp = scrollUp;
    this.searchIcon = searchIcon;
    this.swipeLayout = swipeLayout;
    this.warningSection = warningSection;
  }
}
