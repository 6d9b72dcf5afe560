/*
 * Builds this binding from an inflated tree. mapBindings fills a 9-slot array, slots 1 to 8 are
 * located by the ids in sViewsWithIds and cast into the base constructor, and slot 0 becomes the
 * NestedScrollView field rootScrollView. Creation ends by tagging the root and calling
 * invalidateAll(). With no variables or observed fields, executeBindings() only clears the flags
 * that hasPendingBindings() tests.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class ActivityEmailNotVerifiedBindingImpl extends ActivityEmailNotVerifiedBinding  {

    /**
     * Slot order follows the layout ids, not the constructor order: backButton is slot 1 and
     * changeEmail is slot 8, yet both are cast near the front because the base parameters are
     * alphabetical.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.helpButton, 2);
        sViewsWithIds.put(R.id.customRobotoTextView, 3);
        sViewsWithIds.put(R.id.mainAlertDescriptionTextView, 4);
        sViewsWithIds.put(R.id.mainAlertDescription1TextView, 5);
        sViewsWithIds.put(R.id.openEmail, 6);
        sViewsWithIds.put(R.id.resendEmail, 7);
        sViewsWithIds.put(R.id.changeEmail, 8);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll() then narrows it to 0x1, which
     * still counts as pending.
     */
    public long mDirtyFlags = -1L;
    public final androidx.core.widget.NestedScrollView rootScrollView;

    public ActivityEmailNotVerifiedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ActivityEmailNotVerifiedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[8]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[6]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[7]
            );
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root scroll view's plain tag once mapping is done.
        this.rootScrollView.setTag(null);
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
        // The rebind is requested only after the lock is released.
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

    /**
     * Nothing is observed, since the base receives 0 as its field count, so no change is ever
     * reported.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object variable , int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
