/*
 * Holds typed references to the seven views of the phone-login layout: the toolbar with its back
 * button, the country spinner, the phone number field, its error text, the send-code button and
 * the terms text. Each field is final and is assigned once from the views a subclass passes in.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVerifyPhoneLoginBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backButton;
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
    @NonNull
    public final android.widget.FrameLayout toolbar;

    /**
     * Views arrive in alphabetical order of field name. The two CustomRobotoTextView parameters
     * are told apart only by position, so a caller that swaps them still compiles but wires the
     * error text and terms text to each other's fields.
     */
    @SuppressWarnings("unchecked")
    public FragmentVerifyPhoneLoginBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.ImageView backButton
        , com.ixtevo.android.views.common.custom.CountryListSpinner countryListSpinner
        , com.ixtevo.android.views.common.custom.CustomRobotoEditText phoneNumberEditText
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView phoneNumberErrorTextView
        , com.ixtevo.android.views.common.custom.CustomRobotoButton sendCodeButton
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView sendSmsTosTextView
        , android.widget.FrameLayout toolbar
    ) {
        // FragmentVerifyPhoneLoginBindingImpl passes 0 for localFieldCount, so the parent tracks
        // no observable fields.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.countryListSpinner = countryListSpinner;
        this.phoneNumberEditText = phoneNumberEditText;
        this.phoneNumberErrorTextView = phoneNumberErrorTextView;
        this.sendCodeButton = sendCodeButton;
        this.sendSmsTosTextView = sendSmsTosTextView;
        this.toolbar = toolbar;
    }

}
