/*
 * Holds the logout screen's eight views in public final fields: three LinearLayouts, a
 * ProgressBar, a profile image, and text views for the profile name, a message and another-account
 * login. The constructor initializes the parent with the component, the root and the field count,
 * then assigns the views, which stay fixed afterward.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLogoutBinding extends ViewDataBinding {

    /**
     * The subclass passes views in this parameter order; the three LinearLayout parameters share a
     * type, so mixing them up still compiles.
     */
    public ActivityLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout lastLoggedProfileLayout
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView logAnotherAccTextView
        , android.widget.LinearLayout loginOptionLayout
        , android.widget.LinearLayout logoutProgressBarLayout
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView message
        , com.ixtevo.android.views.common.custom.GlideRoundImageView profileImageView
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView profileNameTextView
        , android.widget.ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lastLoggedProfileLayout = lastLoggedProfileLayout;
        this.logAnotherAccTextView = logAnotherAccTextView;
        this.loginOptionLayout = loginOptionLayout;
        this.logoutProgressBarLayout = logoutProgressBarLayout;
        // The message parameter is stored as messageTextView; the subclass fills it from the view
        // with the message id.
        this.messageTextView = message;
        this.profileImageView = profileImageView;
        this.profileNameTextView = profileNameTextView;
        this.progressBar = progressBar;
    }
    public final android.widget.LinearLayout lastLoggedProfileLayout;
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView logAnotherAccTextView;
    public final android.widget.LinearLayout loginOptionLayout;
    public final android.widget.LinearLayout logoutProgressBarLayout;
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView messageTextView;
    public final com.ixtevo.android.views.common.custom.GlideRoundImageView profileImageView;
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView profileNameTextView;
    public final android.widget.ProgressBar progressBar;
}
