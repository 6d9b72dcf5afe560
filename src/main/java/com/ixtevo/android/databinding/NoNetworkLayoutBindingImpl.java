/*
 * Binds a layout whose only mapped view is its root. The constructor maps that view, passes it to
 * the parent, tags the root and requests a rebind, and the other methods touch only the dirty
 * flag.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;

public class NoNetworkLayoutBindingImpl extends NoNetworkLayoutBinding  {

    public NoNetworkLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No id table is needed here: mapBindings fills a single slot, index 0, with the root, and
        // that view is cast and passed in directly.
        super(bindingComponent, root, 0
            , (LinearLayout) mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        this.rootLayout.setTag(null);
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
        boolean variableSet = true;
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
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
