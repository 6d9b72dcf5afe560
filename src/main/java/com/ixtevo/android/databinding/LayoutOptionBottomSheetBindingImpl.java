/*
 * Builds the option bottom sheet binding from an inflated root. mapBindings fills a five-slot
 * array with the root LinearLayout at slot 0 and the four id-mapped views at slots 1 to 4. The
 * constructor passes those four to the base in the base's parameter order, not in slot order. No
 * variables or observed fields exist, so the only state is a dirty flag that invalidateAll sets
 * and executeBindings clears.
 */
package com.ixtevo.android.databinding;

import android.view.View;

public class LayoutOptionBottomSheetBindingImpl extends LayoutOptionBottomSheetBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixtevo.android.R.id.tvTitle, 1);
        sViewsWithIds.put(com.ixtevo.android.R.id.shadowTitle, 2);
        sViewsWithIds.put(com.ixtevo.android.R.id.lvOptionContainer, 3);
        sViewsWithIds.put(com.ixtevo.android.R.id.tvCancel, 4);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public LayoutOptionBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
         this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private LayoutOptionBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the base expects the option container first, so slot 3 (lvOptionContainer)
        // goes first and slot 1 (tvTitle) goes last, as titleText.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(com.ixtevo.android.R.id.dataBinding, this);
        // Runs last, so mboundView0 and the base fields are already assigned when the first rebind
        // is scheduled.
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
            // There is nothing to write to the views; zeroing the flag is the pass's whole effect
            // and ends hasPendingBindings returning true.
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
