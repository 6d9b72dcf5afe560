/*
 * Abstract binding for a ranking screen that keeps its warning view, ranking RecyclerView, title
 * text and toolbar in public final fields. The constructor passes the binding component, root and
 * local field count to ViewDataBinding. The app bar it also receives is not kept in a field.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.views.common.custom.AppWarningView;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityStepRankingBinding extends ViewDataBinding {
    @NonNull
    public final AppWarningView feedAppWarningView;

    @NonNull
    public final RecyclerView stepRankingRecyclerView;

    @NonNull
    public final CustomRobotoTextView titleTextView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Takes the app bar first, then the four kept views, and the implementation's casts depend on
     * this order.
     */
    public ActivityStepRankingBinding(Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull AppBarLayout appBar,
        @NonNull AppWarningView feedAppWarningView, @NonNull RecyclerView stepRankingRecyclerView,
        @NonNull CustomRobotoTextView titleTextView, @NonNull Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedAppWarningView = feedAppWarningView;
        this.stepRankingRecyclerView = stepRankingRecyclerView;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
    }
}
