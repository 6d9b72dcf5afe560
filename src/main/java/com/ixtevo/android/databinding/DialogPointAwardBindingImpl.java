/*
 * Binds the point award dialog. mapBindings fills seven slots: the LinearLayout root in slot 0 and
 * the six text views in slots 1 to 6. The constructor passes them to DialogPointAwardBinding. The
 * layout has no variables, so the flags serve only to schedule and clear a rebind.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class DialogPointAwardBindingImpl extends DialogPointAwardBinding  {

    /**
     * Slots run title as 1, firstText to fourthText as 2 to 5, and confirmText as 6.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.firstText, 2);
        sViewsWithIds.put(R.id.secondText, 3);
        sViewsWithIds.put(R.id.thirdText, 4);
        sViewsWithIds.put(R.id.fourthText, 5);
        sViewsWithIds.put(R.id.confirmText, 6);
    }
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;

    public DialogPointAwardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DialogPointAwardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's alphabetical order gives slots 6, 2, 5, 3, 4, 1: confirmText,
        // firstText, fourthText, secondText, thirdText, title. All six casts are to the same type,
        // so a swapped index would not fail at runtime.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[6]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Right after construction this returns true, since invalidateAll() left 0x1. After
     * executeBindings() it returns false.
     */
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
