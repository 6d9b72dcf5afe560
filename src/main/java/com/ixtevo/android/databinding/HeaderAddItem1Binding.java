/*
 * Holds final typed references to a header's two views, its action image and its text, set once by
 * the constructor from views a subclass passes in.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderAddItem1Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView actionImageView;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView headerTextView;

    /**
     * The image comes first and the text second, matching alphabetical field order.
     */
    @SuppressWarnings("unchecked")
    public HeaderAddItem1Binding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.ImageView actionImageView
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView headerTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionImageView = actionImageView;
        this.headerTextView = headerTextView;
    }

}
