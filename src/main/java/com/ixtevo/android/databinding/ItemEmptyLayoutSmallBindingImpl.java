/*
 * Binds a small empty-state layout made of a single text view, with no id lookup table and no
 * separate root field. The constructor casts mapBindings' only slot to the base class's message
 * view, clears its tag, registers the binding on the root and requests a rebind; executeBindings
 * just resets the dirty flag because nothing is bound.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class ItemEmptyLayoutSmallBindingImpl extends ItemEmptyLayoutSmallBinding  {

    /**
     * With a one-slot array, slot 0 is the root; a layout whose root is any other view type would
     * throw ClassCastException during construction.
     */
    public ItemEmptyLayoutSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // the root view itself is the message text view
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        this.messageTextView.setTag(null);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
