/*
 * Builds the profile-photo binding from a 4-slot array that mapBindings fills, with slot 0 for the
 * root LinearLayout and slots 1–3 per sViewIds. It hands the three button views to the superclass.
 * No variables are bound, so the dirty flag only tracks a pending rebind: invalidateAll sets it to
 * 0x1, and executeBindings resets it to 0.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoButton;

public class FragmentTakeProfilePhotoBindingImpl extends FragmentTakeProfilePhotoBinding {

    /**
     * Slots 1–3 must stay below the array size of 4 and must not repeat.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.btnTakePhoto, 1);
        sViewIds.put(R.id.btnGalleryPhoto, 2);
        sViewIds.put(R.id.btnOnSkip, 3);
    }
    // views
    public final LinearLayout mboundView0;

    public FragmentTakeProfilePhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private FragmentTakeProfilePhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is gallery, skip, take-photo, so slot 2 goes first and slot 1 last.
        // Swapping the two LinearLayout slots would still cast cleanly but would give each field
        // the other's view.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (CustomRobotoButton) bindings[3]
                , (LinearLayout) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding find this instance from the root view.
        root.setTag(R.id.dataBinding, this);
        // Runs after the all-ones field initializer, so the flag ends at 0x1 with a rebind queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
