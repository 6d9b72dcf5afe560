/*
 * Abstract binding for a layout with a refresh button. The constructor forwards the component,
 * root and field count to ViewDataBinding and keeps no view in a field.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTestingLayoutBinding extends ViewDataBinding {
    public ActivityTestingLayoutBinding(Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull Button refreshButton) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
