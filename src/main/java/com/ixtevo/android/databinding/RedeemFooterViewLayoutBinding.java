/*
 * Declares the footer layout's binding base with three public final view fields, each assigned
 * once in the constructor. The concrete subclass resolves the views from the inflated hierarchy
 * and passes them in by position.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class RedeemFooterViewLayoutBinding extends ViewDataBinding {

    public final ImageView backgroundImage;
    public final ImageView cionImage;
    public final ConstraintLayout rootLayout;

    /**
     * Argument order must match the subclass's casts exactly, because views are matched by
     * position, not by name.
     */
    public RedeemFooterViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backgroundImage, ImageView cionImage, ConstraintLayout rootLayout, ProgressBar progress,
        CustomRobotoTextView redeemButton, CustomRobotoTextView redeemMsgTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.cionImage = cionImage;
        this.rootLayout = rootLayout;
    }

}
