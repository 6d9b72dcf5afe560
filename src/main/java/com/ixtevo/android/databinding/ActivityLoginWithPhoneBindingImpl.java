/*
 * Binds the phone login screen, which has no variables or observed fields. Four ids map to slots 1
 * to 4, and the root FrameLayout takes slot 0 of a five-slot array. The private constructor passes
 * slots 3, 4, 2 and 1 to the parent in that order and keeps the root itself. A dirty bit that
 * invalidateAll sets and executeBindings clears is the only state.
 */
package com.ixtevo.android.databinding;

import android.view.View;

public class ActivityLoginWithPhoneBindingImpl extends ActivityLoginWithPhoneBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4; with the root at slot 0, that makes the five slots passed to mapBindings.
        sViewsWithIds.put(com.ixtevo.android.R.id.toolBar, 1);
        sViewsWithIds.put(com.ixtevo.android.R.id.titleText, 2);
        sViewsWithIds.put(com.ixtevo.android.R.id.LoginWithPhonePager, 3);
        sViewsWithIds.put(com.ixtevo.android.R.id.fragment_container, 4);
    }
    public long dirtyFlags = -1L;
    /**
     * Kept here because the parent constructor takes no root view.
     */
    public final android.widget.FrameLayout rootLayout;

    public ActivityLoginWithPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    /**
     * Casts follow the parent's parameter order, so the pager from slot 3 comes first and the
     * toolbar from slot 1 comes last.
     */
    private ActivityLoginWithPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.MyViewPager) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(com.ixtevo.android.R.id.dataBinding, this);
        // Moves dirtyFlags from -1 to 1 and requests a rebind.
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
        // Nothing is observed, so this never reports a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
