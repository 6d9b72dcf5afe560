/*
 * Base binding for a two-choice switch layout. The constructor passes its first three arguments to
 * ViewDataBinding and keeps the positive and negative text views and the LinearLayout root as
 * final fields, which the subclass reads right after calling it.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CustomBinarySwitchBinding extends ViewDataBinding {
    public final AppCompatTextView negativeButton;
    public final AppCompatTextView positiveButton;
    public final LinearLayout rootLayout;

    public CustomBinarySwitchBinding(Object bindingComponent, View rootView, int localFieldCount
            , AppCompatTextView negativeButton
            , AppCompatTextView positiveButton
            , LinearLayout rootLayout
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.rootLayout = rootLayout;
    }
}
