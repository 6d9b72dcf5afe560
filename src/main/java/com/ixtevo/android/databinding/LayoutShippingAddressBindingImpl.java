/*
 * Builds the shipping address binding. mapBindings collects fourteen views: the root constraint
 * layout at slot 0 and thirteen id-mapped children at slots 1 to 13. The constructor passes every
 * slot to the base, with the root as rootLayout. No variables or observed fields are declared, so
 * the binding's only state is the dirty flag cycle run by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class LayoutShippingAddressBindingImpl extends LayoutShippingAddressBinding  {
    /**
     * The casts below require the views carrying streetAddressEditText, textInputLayout,
     * stateEditText, cityEditText and postalCodeEditText to be TextInputLayout instances;
     * otherwise construction throws ClassCastException.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerTextView, 1);
        sViewsWithIds.put(R.id.nameTextInputLayout, 2);
        sViewsWithIds.put(R.id.mobileTextInputLayout, 3);
        sViewsWithIds.put(R.id.emailTextInputLayout, 4);
        sViewsWithIds.put(R.id.streetAddressEditText, 5);
        sViewsWithIds.put(R.id.textInputLayout, 6);
        sViewsWithIds.put(R.id.countryText, 7);
        sViewsWithIds.put(R.id.countrySpinner, 8);
        sViewsWithIds.put(R.id.stateEditText, 9);
        sViewsWithIds.put(R.id.cityEditText, 10);
        sViewsWithIds.put(R.id.postalCodeEditText, 11);
        sViewsWithIds.put(R.id.saveButton, 12);
        sViewsWithIds.put(R.id.countryListSpinner, 13);
    }

    public LayoutShippingAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
         this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private LayoutShippingAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order: slot 10 (cityEditText) becomes cityLayout,
        // slot 5 goes to streetAddressLayout and slot 6 goes to addressLayout.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.ixtevo.android.views.common.custom.CountryListSpinner) bindings[13]
            , (android.widget.Spinner) bindings[8]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            );
        // There is no mboundView0 field here; the root is rootLayout, and its tag is cleared in
        // its place.
        this.rootLayout.setTag(null);
        // Stores the binding on the root view so it can be found again from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever asks for a rebind; with a local field count
        // of 0, nothing is registered to call this.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
