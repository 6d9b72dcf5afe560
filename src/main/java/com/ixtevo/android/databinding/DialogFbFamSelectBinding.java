/*
 * Holds the three views of the FbFamSelect dialog: a recycler view, a text view named noLogView
 * and a title text view. Subclasses supply them from the inflated layout in the order
 * famRecyclerView, noLogView, titleTextView.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

/**
 * Base type for this dialog layout. The constructor forwards to ViewDataBinding and keeps the
 * passed views as fields.
 */
public abstract class DialogFbFamSelectBinding extends ViewDataBinding {
    public final RecyclerView famRecyclerView;
    public final CustomRobotoTextView noLogView;
    public final CustomRobotoTextView titleTextView;

    public DialogFbFamSelectBinding(Object bindingComponent, View rootView, int localFieldCount
            , RecyclerView famRecyclerView
            , CustomRobotoTextView noLogView
            , CustomRobotoTextView titleTextView
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.famRecyclerView = famRecyclerView;
        this.noLogView = noLogView;
        this.titleTextView = titleTextView;
    }
}
