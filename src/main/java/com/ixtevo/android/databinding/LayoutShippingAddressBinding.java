/*
 * Holds the views of the shipping address form as final fields copied once from the constructor.
 * They are text input layouts for name, mobile, email, street address, address, state, city and
 * postal code, plus a plain Spinner, a CountryListSpinner, a save button and the root constraint
 * layout.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CountryListSpinner;
import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LayoutShippingAddressBinding extends ViewDataBinding {
    /**
     * The implementation fills this field from the view with id textInputLayout, while
     * streetAddressLayout gets the view with id streetAddressEditText.
     */
    public final TextInputLayout addressLayout;
    public final TextInputLayout cityLayout;
    public final CountryListSpinner countryListSpinner;
    public final Spinner countrySpinner;
    public final TextInputLayout emailLayout;
    public final TextInputLayout mobileLayout;
    public final TextInputLayout nameLayout;
    public final TextInputLayout postalCodeLayout;
    public final CustomRobotoButton saveButton;
    /**
     * This is the binding's root view, slot 0 in the implementation's array.
     */
    public final ConstraintLayout rootLayout;
    public final TextInputLayout stateLayout;
    public final TextInputLayout streetAddressLayout;

    /**
     * Every argument after the count is positional, and nine of them share the TextInputLayout
     * type. A swapped argument would still compile but put views in the wrong fields, so callers
     * must keep this exact order.
     */
    public LayoutShippingAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextInputLayout cityLayout, CountryListSpinner countryListSpinner, Spinner countrySpinner,
            CustomRobotoTextView countryText, TextInputLayout emailLayout, CustomRobotoTextView headerTextView,
            TextInputLayout mobileLayout, TextInputLayout nameLayout, TextInputLayout postalCodeLayout,
            CustomRobotoButton saveButton, ConstraintLayout rootLayout, TextInputLayout stateLayout,
            TextInputLayout streetAddressLayout, TextInputLayout addressLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cityLayout = cityLayout;
        this.countryListSpinner = countryListSpinner;
        this.countrySpinner = countrySpinner;
        this.emailLayout = emailLayout;
        this.mobileLayout = mobileLayout;
        this.nameLayout = nameLayout;
        this.postalCodeLayout = postalCodeLayout;
        this.saveButton = saveButton;
        this.rootLayout = rootLayout;
        this.stateLayout = stateLayout;
        this.streetAddressLayout = streetAddressLayout;
        this.addressLayout = addressLayout;
    }
}
