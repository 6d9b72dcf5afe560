/*
 * Binds the update-app layout. mapBindings fills two slots, the root LinearLayout and the yes
 * button, and the button goes to the base class. With nothing to bind, invalidateAll sets the
 * dirty flag, requestRebind schedules executeBindings, and that pass only clears the flag.
 */
package com.ixtevo.android.databinding;

import android.view.View;

public class LayoutUpdateAppBindingImpl extends LayoutUpdateAppBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixtevo.android.R.id.yesButton, 1);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public LayoutUpdateAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
         // Two slots: 0 for the root and 1 for yesButton from the map above.
         this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private LayoutUpdateAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(com.ixtevo.android.R.id.dataBinding, this);
        // Because the constructor ends here, hasPendingBindings returns true from construction
        // until the first executeBindings pass.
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
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for any id and keeps nothing, since this binding has no variable to hold.
        return variableSet;
    }
}
