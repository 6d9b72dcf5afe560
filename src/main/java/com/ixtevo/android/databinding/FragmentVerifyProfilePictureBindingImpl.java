/*
 * Builds the profile-picture binding from a four-slot array that mapBindings fills with the root
 * LinearLayout and three id-listed views. It passes those three up in the parent's order and keeps
 * the root. Its rebind cycle only sets and clears mDirtyFlags, since executeBindings updates no
 * view.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class FragmentVerifyProfilePictureBindingImpl extends FragmentVerifyProfilePictureBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageProfile, 1);
        sViewsWithIds.put(R.id.btnRecapture, 2);
        sViewsWithIds.put(R.id.btnGetProfileName, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentVerifyProfilePictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root at 0, imageProfile at 1, btnRecapture at 2, btnGetProfileName at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentVerifyProfilePictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in reverse, to match the parent's parameters: slot 3 first, slot 2
        // second, slot 1 last.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[2]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // Reports true from construction until the first executeBindings: first because of the
            // all-ones initial value, then because invalidateAll sets 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is rejected with false.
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
