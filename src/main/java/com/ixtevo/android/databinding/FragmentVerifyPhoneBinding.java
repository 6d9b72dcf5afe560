/*
 * Holds typed references to the five views of the verify-phone layout: the country spinner, the
 * phone number field, its error text, the send-code button and the terms text. Callers reach them
 * directly, without findViewById. Each field is final and is set once in the constructor from the
 * references a subclass supplies.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVerifyPhoneBinding extends ViewDataBinding {
    @NonNull
    public final com.ixtevo.android.views.common.custom.CountryListSpinner countryListSpinner;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoEditText phoneNumberEditText;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView phoneNumberErrorTextView;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoButton sendCodeButton;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView sendSmsTosTextView;

    /**
     * Parameters come in alphabetical order of field name. Two of them are CustomRobotoTextView,
     * so a subclass that swaps those two still compiles but binds each field to the other view.
     */
    @SuppressWarnings("unchecked")
    public FragmentVerifyPhoneBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , com.ixtevo.android.views.common.custom.CountryListSpinner countryListSpinner
        , com.ixtevo.android.views.common.custom.CustomRobotoEditText phoneNumberEditText
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView phoneNumberErrorTextView
        , com.ixtevo.android.views.common.custom.CustomRobotoButton sendCodeButton
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView sendSmsTosTextView
    ) {
        // localFieldCount sizes the parent's tracking of observable fields;
        // FragmentVerifyPhoneBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.countryListSpinner = countryListSpinner;
        this.phoneNumberEditText = phoneNumberEditText;
        this.phoneNumberErrorTextView = phoneNumberErrorTextView;
        this.sendCodeButton = sendCodeButton;
        this.sendSmsTosTextView = sendSmsTosTextView;
    }

}
