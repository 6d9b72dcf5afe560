/*
 * Holds one field, the root LinearLayout of a no-network screen, which the constructor sets after
 * ViewDataBinding has been initialized with the component, the root and the field count.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class NoNetworkLayoutBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public NoNetworkLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
