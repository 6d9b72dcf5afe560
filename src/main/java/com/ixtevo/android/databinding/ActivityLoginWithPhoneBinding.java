package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginWithPhoneBinding extends ViewDataBinding {

    /**
     * The parameter order must match the casts in ActivityLoginWithPhoneBindingImpl: pager,
     * fragment container, title, then toolbar.
     */
    public ActivityLoginWithPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixtevo.android.views.common.custom.MyViewPager LoginWithPhonePager
        , android.widget.FrameLayout fragmentContainer
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView titleText
        , androidx.appcompat.widget.Toolbar toolBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
