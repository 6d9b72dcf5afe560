/*
 * Exposes the update-app layout's yes button as a final field, set once in the constructor
 * alongside the ViewDataBinding base state.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class LayoutUpdateAppBinding extends ViewDataBinding {
    public final CustomRobotoTextView yesButton;

    public LayoutUpdateAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomRobotoTextView yesButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.yesButton = yesButton;
    }
}
