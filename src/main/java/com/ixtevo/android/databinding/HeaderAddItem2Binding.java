/*
 * Abstract view binding that exposes two child views of an inflated layout, an ImageView and a
 * CustomRobotoTextView, as public final fields; a concrete subclass finds the views and passes
 * them to the constructor.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class HeaderAddItem2Binding extends ViewDataBinding {

    @NonNull
    public final ImageView actionImageView;

    @NonNull
    public final CustomRobotoTextView headerTextView;

    /**
     * The base ViewDataBinding is set up first, then both views are stored; the fields are final,
     * so they cannot be replaced later.
     */
    public HeaderAddItem2Binding(Object _bindingComponent, View _root, int _localFieldCount,
         ImageView actionImageView, CustomRobotoTextView headerTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionImageView = actionImageView;
        this.headerTextView = headerTextView;
    }
}
