/*
 * Base binding for the corporate join dialog. The constructor takes the dialog's twelve views in
 * alphabetical name order, passes bindingComponent, rootView and localFieldCount to
 * ViewDataBinding, and keeps tickImage as a final field.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public abstract class DialogCorporateJoinBinding extends ViewDataBinding {
    public final ImageView tickImage;

    /**
     * A subclass must pass views in exactly this order. Views of the same type, such as name and
     * title, would be swapped without any error if their order were mixed up.
     */
    public DialogCorporateJoinBinding(Object bindingComponent, View rootView, int localFieldCount
            , CustomRobotoTextView btnCancel
            , CustomRobotoTextView btnJoin
            , CustomRobotoTextView dot
            , GlideRoundImageView image
            , CustomRobotoTextView member
            , CustomRobotoTextView name
            , FrameLayout progressBar
            , ProgressBar progressBar6
            , CustomRobotoTextView terms
            , ImageView tickImage
            , CustomRobotoTextView title
            , CustomRobotoTextView typeTextView
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.tickImage = tickImage;
    }
}
