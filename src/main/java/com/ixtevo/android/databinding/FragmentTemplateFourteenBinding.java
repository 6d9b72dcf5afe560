/*
 * Base binding for the fourteenth template layout. It adds a close ImageView to the image, title,
 * subtitle and instruction views found in the fifteenth template. Each constructor argument is
 * kept in a matching public final field after ViewDataBinding's constructor has run.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.AdjustableImageView;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class FragmentTemplateFourteenBinding extends ViewDataBinding {
    public final ImageView crossButton;

    public final CustomRobotoTextView instruction;

    public final AdjustableImageView image;

    public final CustomRobotoTextView subTitle;

    public final CustomRobotoTextView title;

    public FragmentTemplateFourteenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView crossButton
        , CustomRobotoTextView instruction
        , AdjustableImageView image
        , CustomRobotoTextView subTitle
        , CustomRobotoTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.crossButton = crossButton;
        this.instruction = instruction;
        this.image = image;
        this.subTitle = subTitle;
        this.title = title;
    }
}
