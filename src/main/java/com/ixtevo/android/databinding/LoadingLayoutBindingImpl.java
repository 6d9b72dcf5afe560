/*
 * Builds the loading layout binding from its root FrameLayout. mapBindings fills six slots, the
 * root at 0 and five id-mapped views at 1 to 5, and the constructor hands those five to the base
 * in its parameter order. No variables are bound, so executeBindings writes nothing to the views
 * and only clears the dirty flag that invalidateAll set.
 */
package com.ixtevo.android.databinding;

import android.view.View;

public class LoadingLayoutBindingImpl extends LoadingLayoutBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixtevo.android.R.id.loadCompleteLayout, 1);
        sViewsWithIds.put(com.ixtevo.android.R.id.refreshImage, 2);
        sViewsWithIds.put(com.ixtevo.android.R.id.errorImage, 3);
        sViewsWithIds.put(com.ixtevo.android.R.id.loadingMessageTextView, 4);
        sViewsWithIds.put(com.ixtevo.android.R.id.progressbarRefresh, 5);
    }
    // views
    public final android.widget.FrameLayout mboundView0;

    public LoadingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
         this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private LoadingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is error image (slot 3), load-complete layout (1), message (4), progress bar
        // (5), then refresh image (2).
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(com.ixtevo.android.R.id.dataBinding, this);
        // Called last, so every field, including mboundView0, is set before a rebind is scheduled.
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
        // Runs when the scheduled rebind fires; clearing the flag is the pass's only effect.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
