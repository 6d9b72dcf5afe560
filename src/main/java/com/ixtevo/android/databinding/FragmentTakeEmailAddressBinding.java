/*
 * Holds the email step's back button, root linear layout, continue button, email field, logo image
 * and toolbar frame as public final fields. Every view the constructor receives is stored, so each
 * mapped view is reachable from callers. rootLayout is the layout root.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoEditText;

public abstract class FragmentTakeEmailAddressBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final LinearLayout rootLayout;
    public final CustomRobotoButton continueButton;
    public final CustomRobotoEditText emailAddressEditText;
    public final ImageView emailLogoImage;
    /**
     * A FrameLayout, filled from the view with the toolbar id.
     */
    public final FrameLayout toolbarLayout;
    public FragmentTakeEmailAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , LinearLayout rootLayout
        , CustomRobotoButton continueButton
        , CustomRobotoEditText emailAddressEditText
        , ImageView emailLogoImage
        , FrameLayout toolbarLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.continueButton = continueButton;
        this.emailAddressEditText = emailAddressEditText;
        this.emailLogoImage = emailLogoImage;
        this.toolbarLayout = toolbarLayout;
    }
}
