/*
 * Declares the typed view holder for the pinned-list screen layout. Each public final field
 * references one view from the inflated hierarchy. The concrete subclass finds those views and
 * passes them through the constructor, so the fields are set once there and callers read them
 * directly without lookups.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevo.android.views.common.custom.CustomFeelingsLayout;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityPinnedListBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final FrameLayout rootLayout;
    public final CustomFeelingsLayout feelingsLayout;
    public final RecyclerView recyclerView;
    public final CustomRobotoTextView scrollUp;
    public final SwipeRefreshLayout swipeLayout;
    public final LinearLayout warningSection;

    /**
     * Runs the base constructor first, with the component, the root and the number of observed
     * local fields the subclass chose. It then copies the views this type exposes into the final
     * fields.
     */
    public ActivityPinnedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppBarLayout appBar, FrameLayout rootLayout,
                                     CustomFeelingsLayout feelingsLayout, RecyclerView recyclerView,
                                     CustomRobotoTextView scrollUp, SwipeRefreshLayout swipeLayout,
                                     CustomRobotoTextView title, Toolbar toolbar,
                                     LinearLayout warningSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.rootLayout = rootLayout;
        this.feelingsLayout = feelingsLayout;
        this.recyclerView = recyclerView;
        this.scrollUp = scrollUp;
        this.swipeLayout = swipeLayout;
        this.warningSection = warningSection;
    }
}
