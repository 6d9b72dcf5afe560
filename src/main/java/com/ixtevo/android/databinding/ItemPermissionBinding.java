/*
 * Base binding type for a permission item layout with no variables and no child view fields;
 * construction is passed straight to ViewDataBinding.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemPermissionBinding extends ViewDataBinding {

    public ItemPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
