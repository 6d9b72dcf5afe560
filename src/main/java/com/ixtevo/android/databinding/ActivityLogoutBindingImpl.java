/*
 * Binds the logout screen, which has no variables or observed fields. Eight ids map to slots 1 to
 * 8, with the root LinearLayout at slot 0 of a nine-slot array. The private constructor hands the
 * slots to the parent in its own parameter order and keeps the root. A single dirty bit set by
 * invalidateAll and cleared by executeBindings is the only state.
 */
package com.ixtevo.android.databinding;

import android.view.View;

public class ActivityLogoutBindingImpl extends ActivityLogoutBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8; with the root at slot 0, that makes the nine slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixtevo.android.R.id.logoutProgressBarLayout, 1);
        sViewsWithIds.put(com.ixtevo.android.R.id.progressBar, 2);
        sViewsWithIds.put(com.ixtevo.android.R.id.message, 3);
        sViewsWithIds.put(com.ixtevo.android.R.id.loginOptionLayout, 4);
        sViewsWithIds.put(com.ixtevo.android.R.id.lastLoggedProfileLayout, 5);
        sViewsWithIds.put(com.ixtevo.android.R.id.profileImageView, 6);
        sViewsWithIds.put(com.ixtevo.android.R.id.profileNameTextView, 7);
        sViewsWithIds.put(com.ixtevo.android.R.id.logAnotherAccTextView, 8);
    }
    public long dirtyFlags = -1L;
    public final android.widget.LinearLayout rootLayout;

    public ActivityLogoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ActivityLogoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order, not slot order: lastLoggedProfileLayout comes first from slot 5, and
        // progressBar comes last from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[6]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[7]
            , (android.widget.ProgressBar) bindings[2]
            );
        // The root has no parent parameter, so it is kept here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(com.ixtevo.android.R.id.dataBinding, this);
        // After this call dirtyFlags is 1 and a rebind is requested; executeBindings() later sets
        // it back to 0.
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
        // No local fields are watched, so every call returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
