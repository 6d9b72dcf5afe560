/*
 * Binds the new login screen, whose root view is the pager itself. mapBindings fills a one-slot
 * array with no include or id tables, and slot 0 goes to the parent as viewPager. A dirty bit set
 * by invalidateAll and cleared by executeBindings is the only state.
 */
package com.ixtevo.android.databinding;

import android.view.View;

public class ActivityLoginNewBindingImpl extends ActivityLoginNewBinding  {

    public long dirtyFlags = -1L;

    public ActivityLoginNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot and two null tables, because the root is the only view bound and no id lookup
        // is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ActivityLoginNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.MyViewPager) bindings[0]
            );
        // The pager is the root, so its tag is the one cleared here.
        this.viewPager.setTag(null);
        root.setTag(com.ixtevo.android.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
