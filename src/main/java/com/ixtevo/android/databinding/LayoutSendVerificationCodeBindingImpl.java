/*
 * Wires the send-verification-code layout into its binding. mapBindings collects nine views into
 * slots 0 to 8, and the constructor casts slots 1 to 8 and passes them to the base in the base's
 * parameter order. The root LinearLayout stays here as mboundView0. With no variables or observed
 * fields, the binding cycle is only a dirty flag: invalidateAll sets it to 1, hasPendingBindings
 * reads it and executeBindings zeroes it.
 */
package com.ixtevo.android.databinding;

import android.view.View;

public class LayoutSendVerificationCodeBindingImpl extends LayoutSendVerificationCodeBinding  {

    /**
     * Numbering starts at 1 because slot 0 holds the root. If a listed id is absent from the
     * inflated layout, its slot stays null and the cast below passes null to the base.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixtevo.android.R.id.txtInputInstruction, 1);
        sViewsWithIds.put(com.ixtevo.android.R.id.phoneContainer, 2);
        sViewsWithIds.put(com.ixtevo.android.R.id.countryCodeTextView, 3);
        sViewsWithIds.put(com.ixtevo.android.R.id.phoneNumberEditText, 4);
        sViewsWithIds.put(com.ixtevo.android.R.id.emailAddressEditText, 5);
        sViewsWithIds.put(com.ixtevo.android.R.id.txtInputOption, 6);
        sViewsWithIds.put(com.ixtevo.android.R.id.continueButton, 7);
        sViewsWithIds.put(com.ixtevo.android.R.id.txtMessageInstruction, 8);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public LayoutSendVerificationCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
         this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private LayoutSendVerificationCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base signature: slot 7 (continueButton) first, then slots 3, 5, 2,
        // 4, 1, 6 and 8.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[7]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoEditText) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[6]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(com.ixtevo.android.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings zeroing the flag on
        // another thread.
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
