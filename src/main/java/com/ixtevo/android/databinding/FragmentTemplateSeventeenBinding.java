/*
 * Base binding for the seventeenth template layout. It keeps the instruction, image and title
 * views as public final fields. The constructor also takes bottomLv, so a subclass must pass four
 * views in this order, but only three are stored.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.AdjustableImageView;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class FragmentTemplateSeventeenBinding extends ViewDataBinding {
    public final CustomRobotoTextView instruction;

    public final AdjustableImageView image;

    public final CustomRobotoTextView title;

    public FragmentTemplateSeventeenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomLv
        , CustomRobotoTextView instruction
        , AdjustableImageView image
        , CustomRobotoTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.instruction = instruction;
        this.image = image;
        this.title = title;
    }
}
