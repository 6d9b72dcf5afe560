/*
 * Declares the constructor that the send-verification-code layout's implementation calls with its
 * eight child views: a continue button, country code text, email and phone edit texts, the phone
 * container and three instruction or option texts. Of these arguments, only the binding component,
 * the root and the local field count reach ViewDataBinding.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class LayoutSendVerificationCodeBinding extends ViewDataBinding {

    public LayoutSendVerificationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomRobotoButton continueButton, CustomRobotoTextView countryCodeTextView,
            CustomRobotoEditText emailAddressEditText, LinearLayout phoneContainer,
            CustomRobotoEditText phoneNumberEditText, CustomRobotoTextView txtInputInstruction,
            CustomRobotoTextView txtInputOption, CustomRobotoTextView txtMessageInstruction) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
