/*
 * Declares the invitation row binding. It keeps the action layout and progress bar as fields so
 * click handling can toggle them, and holds the profile and action listener variables, leaving
 * their setters to the implementation.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.views.common.listeners.FamActionListener;

public abstract class ItemInvitationListBinding extends ViewDataBinding {

    public final android.widget.LinearLayout actionLayout;
    public final android.widget.ProgressBar progressBar;

    /**
     * Read by the implementation at each rebind; assigning these directly sets no dirty bit, so
     * only the setters cause views to update.
     */
    public FamActionListener mActionListener;
    public FamProfile mFamProfile;

    public ItemInvitationListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout actionLayout
        , com.ixtevo.android.views.common.custom.GlideRoundImageView imageView
        , android.widget.ProgressBar progressBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionLayout = actionLayout;
        this.progressBar = progressBar;
    }

    public abstract void setActionListener(FamActionListener actionListener);

    public abstract void setFamProfile(FamProfile famProfile);
}
