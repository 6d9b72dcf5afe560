/*
 * Declares the typed view holder for the reward wish list screen, exposing a list, a search icon,
 * a pull-to-refresh layout, a warning section and a text view. The concrete subclass maps the
 * hierarchy and passes the views in through the constructor once.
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

public abstract class ActivityRewardWishListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final CustomRobotoTextView titleView;
    public final ImageView searchIcon;
    public final SwipeRefreshLayout swipeLayout;
    public final LinearLayout warningSection;

    /**
     * Runs the base constructor with the subclass's local field count, then stores the views this
     * type exposes in the final fields.
     */
    public ActivityRewardWishListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         AppBarLayout appBar, RecyclerView recyclerView,
                                         CustomRobotoTextView scrollUp, ImageView searchIcon,
                                         SwipeRefreshLayout swipeLayout, CustomRobotoTextView title,
                                         Toolbar toolbar, LinearLayout warningSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = scrollUp;
        this.searchIcon = searchIcon;
        this.swipeLayout = swipeLayout;
        this.warningSection = warningSection;
    }
}
