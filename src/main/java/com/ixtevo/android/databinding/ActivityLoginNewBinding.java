/*
 * Holds the new login screen's single MyViewPager in a public final field, set once by the
 * constructor after the parent is initialized.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginNewBinding extends ViewDataBinding {

    public ActivityLoginNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixtevo.android.views.common.custom.MyViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }
    public final com.ixtevo.android.views.common.custom.MyViewPager viewPager;
}
