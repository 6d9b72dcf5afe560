package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

/**
 * Base type for this dialog layout. The constructor forwards to ViewDataBinding and keeps no view
 * fields.
 */
public abstract class DialogFbFamSelectBinding extends ViewDataBinding {
    public DialogFbFamSelectBinding(Object bindingComponent, View rootView, int localFieldCount
            , RecyclerView famRecyclerView
            , CustomRobotoTextView noLogView
            , CustomRobotoTextView titleTextView
    ) {
        super(bindingComponent, rootView, localFieldCount);
    }
}
