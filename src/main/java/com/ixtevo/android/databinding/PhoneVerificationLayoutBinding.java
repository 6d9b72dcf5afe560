/*
 * Holds the views of a phone-verification form as final public fields: the country code, phone and
 * email inputs, their container, the title, info and instruction text, and a proxy for a view
 * stub. The constructor takes the views in a fixed order from a subclass and assigns several of
 * them under new names.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class PhoneVerificationLayoutBinding extends ViewDataBinding {
    public final CustomRobotoTextView countryCodeTextView;
    public final CustomRobotoEditText edtEmailAddress;
    public final CustomRobotoEditText edtPhoneNumber;
    public final LinearLayout mobilePhoneLayout;
    /**
     * This is a proxy because the view stub is replaced when it is inflated, and the subclass
     * wraps the raw ViewStub before passing it in.
     */
    public final ViewStubProxy shadowLayoutStub;
    public final CustomRobotoTextView titleTextView;
    public final CustomRobotoTextView infoTextView;
    public final CustomRobotoTextView instructionTextView;
    /**
     * Some parameter names differ from the field names. title becomes titleTextView, txtInfo
     * becomes infoTextView, txtInputInstruction becomes instructionTextView and shadowLayout
     * becomes shadowLayoutStub, so callers must use the field names.
     */
    public PhoneVerificationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomRobotoTextView countryCodeTextView
        , CustomRobotoEditText edtEmailAddress
        , CustomRobotoEditText edtPhoneNumber
        , LinearLayout mobilePhoneLayout
        , CustomRobotoButton sendVerificationButton
        , ViewStubProxy shadowLayout
        , CustomRobotoTextView title
        , Toolbar toolbar
        , CustomRobotoTextView txtInfo
        , CustomRobotoTextView txtInputInstruction
    ) {
        // _localFieldCount sizes the table of observed fields, and the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.countryCodeTextView = countryCodeTextView;
        this.edtEmailAddress = edtEmailAddress;
        this.edtPhoneNumber = edtPhoneNumber;
        this.mobilePhoneLayout = mobilePhoneLayout;
        this.shadowLayoutStub = shadowLayout;
        this.titleTextView = title;
        this.infoTextView = txtInfo;
        this.instructionTextView = txtInputInstruction;
    }
}
