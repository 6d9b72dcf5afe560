/*
 * Declares the binding base for the language selection layout; it keeps no view fields and only
 * forwards the component, root and local field count to ViewDataBinding.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySelectLanguageLayoutBinding extends ViewDataBinding {

    public ActivitySelectLanguageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
