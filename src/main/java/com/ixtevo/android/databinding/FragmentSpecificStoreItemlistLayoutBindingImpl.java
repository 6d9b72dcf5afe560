/*
 * Connects a single-view layout whose root is itself the RecyclerView. There are no other views,
 * variables or observed fields, so mDirtyFlags alone records whether a rebind is owed.
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;

public class FragmentSpecificStoreItemlistLayoutBindingImpl extends FragmentSpecificStoreItemlistLayoutBinding  {

    public FragmentSpecificStoreItemlistLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot and no include or id tables: the only mapped view is the root, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private FragmentSpecificStoreItemlistLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[0]
            );
        // itemList is the root view, so this clears the root's tag after mapBindings has used it.
        this.itemList.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
        return variableSet;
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
    /**
     * All bits set at first; the constructor's invalidateAll leaves 0x1 until the first
     * executeBindings.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
