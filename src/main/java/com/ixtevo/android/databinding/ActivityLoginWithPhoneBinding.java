/*
 * Holds the phone login screen's four views in public final fields: a MyViewPager, a FrameLayout
 * container, a title text view and a Toolbar. The constructor initializes the parent first and
 * then assigns the views, which stay fixed afterward.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginWithPhoneBinding extends ViewDataBinding {

    /**
     * The capitalized field name matches the layout id it is bound from.
     */
    public final com.ixtevo.android.views.common.custom.MyViewPager LoginWithPhonePager;

    public final android.widget.FrameLayout fragmentContainer;

    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView titleText;

    public final androidx.appcompat.widget.Toolbar toolBar;

    public ActivityLoginWithPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixtevo.android.views.common.custom.MyViewPager LoginWithPhonePager
        , android.widget.FrameLayout fragmentContainer
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView titleText
        , androidx.appcompat.widget.Toolbar toolBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.LoginWithPhonePager = LoginWithPhonePager;
        this.fragmentContainer = fragmentContainer;
        this.titleText = titleText;
        this.toolBar = toolBar;
    }
}
