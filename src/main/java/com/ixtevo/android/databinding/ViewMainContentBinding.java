package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the main screen's content header (view_main_content), included in activity_main_2
 * as contentLayout. statusView is shown or hidden by MainVisibilityObserver.
 */
public abstract class ViewMainContentBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout statusView;

    public ViewMainContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
         FrameLayout rootLayout, LinearLayout statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.statusView = statusView;
    }
}
