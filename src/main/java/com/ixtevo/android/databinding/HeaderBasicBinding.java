/*
 * Abstract view binding whose single exposed view is headerTextView, a final field filled in by
 * the constructor once the base ViewDataBinding has been initialised with the component, root and
 * field count.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class HeaderBasicBinding extends ViewDataBinding {

    @NonNull
    public final CustomRobotoTextView headerTextView;

    public HeaderBasicBinding(Object _bindingComponent, View _root, int _localFieldCount,
         CustomRobotoTextView headerTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerTextView = headerTextView;
    }
}
