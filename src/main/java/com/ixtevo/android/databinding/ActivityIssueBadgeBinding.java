/*
 * Declares the issue-badge screen's views as public final fields, which a subclass fills once
 * through the constructor from the views it finds in the inflated layout. The constructor
 * initializes ViewDataBinding with the component, the root and the local field count, then assigns
 * the views to fields that cannot change afterward. Three parameters whose names start with iv go
 * to fields with longer names.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityIssueBadgeBinding extends ViewDataBinding {

    /**
     * Parameter order is the contract with the subclass, which passes its slot array in this
     * order; since many parameters share a type, swapping two of them still compiles but binds the
     * wrong views.
     */
    public ActivityIssueBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView badgeNameTextView
        , android.widget.ImageView closeButton
        , android.widget.LinearLayout rootLayout
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView costTextView
        , com.ixtevo.android.views.common.custom.CustomRobotoEditText descriptionEditText
        , android.widget.ImageView facebookButton
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView famNameTextView
        , android.widget.FrameLayout issueBadgeButton
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView issuerTextView
        , android.widget.ImageView ivBadge
        , com.ixtevo.android.views.common.custom.GlideRoundImageView ivProfile
        , android.widget.ImageView ivRays
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView remainsTextView
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView sendTextView
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView suggestionTextView
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView toTextView
    ) {
        // The parent gets the component, the root and the field count before any view field is
        // set.
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeNameTextView = badgeNameTextView;
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.descriptionEditText = descriptionEditText;
        this.facebookButton = facebookButton;
        this.famNameTextView = famNameTextView;
        this.issueBadgeButton = issueBadgeButton;
        this.issuerTextView = issuerTextView;
        // ivBadge is stored as badgeImageView, ivProfile as profileImageView and ivRays as
        // raysImageView, so callers use the field names, not the parameter names.
        this.badgeImageView = ivBadge;
        this.profileImageView = ivProfile;
        this.raysImageView = ivRays;
        this.remainsTextView = remainsTextView;
        this.suggestionTextView = suggestionTextView;
        this.toTextView = toTextView;
    }
    /**
     * Being public and final, these are read straight off the binding, and the set of views is
     * fixed when the binding is built.
     */
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView badgeNameTextView;
    public final android.widget.ImageView closeButton;
    public final android.widget.LinearLayout rootLayout;
    public final com.ixtevo.android.views.common.custom.CustomRobotoEditText descriptionEditText;
    public final android.widget.ImageView facebookButton;
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView famNameTextView;
    public final android.widget.FrameLayout issueBadgeButton;
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView issuerTextView;
    public final android.widget.ImageView badgeImageView;
    public final com.ixtevo.android.views.common.custom.GlideRoundImageView profileImageView;
    public final android.widget.ImageView raysImageView;
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView remainsTextView;
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView suggestionTextView;
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView toTextView;
}
