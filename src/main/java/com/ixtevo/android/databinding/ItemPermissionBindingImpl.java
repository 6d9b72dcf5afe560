/*
 * Binds a permission item whose layout has only a root LinearLayout and no variables, so a rebind
 * does nothing but clear the dirty flag.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class ItemPermissionBindingImpl extends ItemPermissionBinding {

    // views
    public final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0 is the only bit used: invalidateAll sets it, and executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public ItemPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot, the root, and no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ItemPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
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
        // Nothing is bound, so clearing the flag is the whole pass. hasPendingBindings then
        // returns false until invalidateAll sets 0x1 again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
