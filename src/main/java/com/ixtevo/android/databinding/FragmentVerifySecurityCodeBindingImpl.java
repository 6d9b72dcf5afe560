/*
 * Builds the security-code binding. mapBindings fills an eight-slot array with the root
 * LinearLayout and seven id-listed views. The constructor passes the seven up in the parent's
 * order, keeps the root, then requests one rebind. executeBindings writes no view, so the cycle
 * only sets and clears mDirtyFlags.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class FragmentVerifySecurityCodeBindingImpl extends FragmentVerifySecurityCodeBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids and field names differ here: container feeds containerLayout, l1 feeds l1Layout, and
        // msg_securityTextView feeds messageTextView.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.l1, 3);
        sViewsWithIds.put(R.id.msg_securityTextView, 4);
        sViewsWithIds.put(R.id.securityCodeEditText, 5);
        sViewsWithIds.put(R.id.verifyCodeButton, 6);
        sViewsWithIds.put(R.id.resendButton, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentVerifySecurityCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentVerifySecurityCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent, not the slots. Slot 7 (resendButton) precedes slot 6
        // (verifyCodeButton), and both are CustomRobotoButton, so the casts would not catch them
        // swapped.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[7]
            , (com.ixtevo.android.views.common.custom.CustomRobotoEditText) bindings[5]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The keyed tag lets DataBindingUtil.getBinding return this binding for the root view.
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
        // Clearing the flags makes hasPendingBindings false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
