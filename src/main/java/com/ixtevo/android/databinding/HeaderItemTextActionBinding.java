/*
 * Abstract view binding holding two CustomRobotoTextView children of an inflated layout,
 * actionTextView and headerTextView, as final fields set once in the constructor.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class HeaderItemTextActionBinding extends ViewDataBinding {

    @NonNull
    public final CustomRobotoTextView actionTextView;

    @NonNull
    public final CustomRobotoTextView headerTextView;

    /**
     * The base ViewDataBinding is initialised before the two text views are stored, because Java
     * requires super to be called first.
     */
    public HeaderItemTextActionBinding(Object _bindingComponent, View _root,
         int _localFieldCount, CustomRobotoTextView actionTextView,
         CustomRobotoTextView headerTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionTextView = actionTextView;
        this.headerTextView = headerTextView;
    }
}
