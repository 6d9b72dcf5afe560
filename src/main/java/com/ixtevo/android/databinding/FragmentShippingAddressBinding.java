/*
 * Holds the shipping-address screen's root binding and exposes only includedAddress, the binding
 * of the included address form. The app bar, title and toolbar are passed to the constructor but
 * not kept in fields, so callers reach the form's views through includedAddress.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentShippingAddressBinding extends ViewDataBinding {

    public final LayoutShippingAddressBinding includedAddress;
    public FragmentShippingAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , LayoutShippingAddressBinding includedAddress
        , CustomRobotoTextView title
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedAddress = includedAddress;
    }
}
