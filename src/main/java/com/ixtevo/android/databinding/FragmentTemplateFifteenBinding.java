/*
 * Base binding for the fifteenth template layout. It exposes the image and three text views
 * (title, subtitle, instruction) as public final fields. A subclass passes the views in this
 * constructor's order, and the fields are set only after ViewDataBinding's constructor returns.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.AdjustableImageView;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class FragmentTemplateFifteenBinding extends ViewDataBinding {
    public final CustomRobotoTextView instruction;

    public final AdjustableImageView image;

    public final CustomRobotoTextView subTitle;

    public final CustomRobotoTextView title;

    public FragmentTemplateFifteenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomRobotoTextView instruction
        , AdjustableImageView image
        , CustomRobotoTextView subTitle
        , CustomRobotoTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.instruction = instruction;
        this.image = image;
        this.subTitle = subTitle;
        this.title = title;
    }
}
