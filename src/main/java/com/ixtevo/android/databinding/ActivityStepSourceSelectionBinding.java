/*
 * Abstract binding for a layout that includes the same connection item layout four times, exposing
 * each include's own binding as first to fourth. The constructor forwards the binding component,
 * root and local field count to ViewDataBinding and stores all four included bindings.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityStepSourceSelectionBinding extends ViewDataBinding {
    @NonNull
    public final ItemStepSourceConnection1Binding firstConnectionBinding;

    @NonNull
    public final ItemStepSourceConnection1Binding secondConnectionBinding;

    @NonNull
    public final ItemStepSourceConnection1Binding thirdConnectionBinding;

    @NonNull
    public final ItemStepSourceConnection1Binding fourthConnectionBinding;

    /**
     * All four parameters share one type, so swapped arguments still compile and the mistake only
     * shows when the screen runs.
     */
    public ActivityStepSourceSelectionBinding(Object _bindingComponent,
        @NonNull View _root, int _localFieldCount,
        @NonNull ItemStepSourceConnection1Binding firstConnectionBinding,
        @NonNull ItemStepSourceConnection1Binding secondConnectionBinding,
        @NonNull ItemStepSourceConnection1Binding thirdConnectionBinding,
        @NonNull ItemStepSourceConnection1Binding fourthConnectionBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstConnectionBinding = firstConnectionBinding;
        this.secondConnectionBinding = secondConnectionBinding;
        this.thirdConnectionBinding = thirdConnectionBinding;
        this.fourthConnectionBinding = fourthConnectionBinding;
    }
}
