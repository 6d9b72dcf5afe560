/*
 * Keeps five views of a notification fragment as final public fields: the clear button, the
 * notification RecyclerView, the root CoordinatorLayout, the progress-bar container and the
 * toolbar. The constructor assigns them once from views a subclass passes in a fixed order.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class NotificationFragmentBinding extends ViewDataBinding {
    public final CustomRobotoTextView clearButton;
    public final RecyclerView notificationRecyclerView;
    public final CoordinatorLayout rootCoordinatorLayout;
    public final FrameLayout progressBarLayout;
    public final Toolbar toolbar;
    /**
     * Seven views follow the base arguments. emptyNotiLayout is second and rootCoordinatorLayout
     * fourth, so the subclass's casts must keep this exact order.
     */
    public NotificationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomRobotoTextView clearButton
        , LinearLayout emptyNotiLayout
        , RecyclerView notificationRecyclerView
        , CoordinatorLayout rootCoordinatorLayout
        , ProgressBar progressBar
        , FrameLayout progressBarLayout
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.notificationRecyclerView = notificationRecyclerView;
        this.rootCoordinatorLayout = rootCoordinatorLayout;
        this.progressBarLayout = progressBarLayout;
        this.toolbar = toolbar;
    }
}
