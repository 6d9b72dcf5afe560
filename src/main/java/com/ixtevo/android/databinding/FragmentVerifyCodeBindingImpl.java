/*
 * Binds the verify-code layout. mapBindings collects the root LinearLayout and four id-listed
 * views into a five-slot array. The four views go up to the superclass, and the root is kept here.
 * There are no variables and no observed fields, so the rebind cycle only moves mDirtyFlags:
 * invalidateAll sets it to 1 and schedules a rebind, and executeBindings clears it without
 * touching a view.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class FragmentVerifyCodeBindingImpl extends FragmentVerifyCodeBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so these ids fill
     * slots 1 to 4.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.msg_securityTextView, 1);
        sViewsWithIds.put(R.id.securityCodeEditText, 2);
        sViewsWithIds.put(R.id.verifyCodeButton, 3);
        sViewsWithIds.put(R.id.resendButton, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentVerifyCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is the root slot plus the four mapped ids. Adding an id here without raising
        // this count would put its slot out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentVerifyCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 4
        // (R.id.resendButton) is passed second.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoEditText) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Keys the binding on the root under dataBinding so DataBindingUtil.getBinding can recover
        // it from the view.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
