/*
 * Abstract binding for a layout built around a single FrameLayout. It passes the component, root
 * and field count to ViewDataBinding and keeps the frame as fragmentHolder.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityStatusShareNewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentHolder;

    public ActivityStatusShareNewBinding(Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull FrameLayout fragmentHolder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentHolder = fragmentHolder;
    }
}
