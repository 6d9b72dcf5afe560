/*
 * Holds the views of one contact list row: the action label, the name, a progress bar and a round
 * profile image. The constructor passes bindingComponent, rootView and localFieldCount on to
 * ViewDataBinding and keeps four of the views as final fields.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public abstract class ContactListItemBinding extends ViewDataBinding {
    public final CustomRobotoTextView actionBtn;
    public final CustomRobotoTextView nameTv;
    public final ProgressBar progressBar5;
    public final GlideRoundImageView roundProfileImage;

    /**
     * Parameters are in alphabetical name order, and the subclass must match that order when it
     * passes views by slot.
     */
    public ContactListItemBinding(Object bindingComponent, View rootView, int localFieldCount
            , CustomRobotoTextView actionBtn
            , Guideline gLeft
            , Guideline gRight
            , CustomRobotoTextView nameTv
            , ProgressBar progressBar5
            , GlideRoundImageView roundProfileImage
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.actionBtn = actionBtn;
        this.nameTv = nameTv;
        this.progressBar5 = progressBar5;
        this.roundProfileImage = roundProfileImage;
    }
}
