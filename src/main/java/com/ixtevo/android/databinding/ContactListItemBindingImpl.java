/*
 * Builds the contact list row binding from an inflated row. mapBindings fills a seven-slot array
 * using the id table, and the private constructor casts each slot and hands it to
 * ContactListItemBinding. The row binds no variables, so the dirty flags only record whether
 * invalidateAll() asked for a rebind, and executeBindings() clears them.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class ContactListItemBindingImpl extends ContactListItemBinding  {

    /**
     * Slot numbers follow this table's order. R.id.actionBtn gets 4, so bindings[4] becomes the
     * action label.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gLeft, 1);
        sViewsWithIds.put(R.id.gRight, 2);
        sViewsWithIds.put(R.id.roundProfileImage, 3);
        sViewsWithIds.put(R.id.actionBtn, 4);
        sViewsWithIds.put(R.id.nameTv, 5);
        sViewsWithIds.put(R.id.progressBar5, 6);
    }
    /**
     * Read and written only inside synchronized(this) blocks in the methods below. Any non-zero
     * value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ContactListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ContactListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the base constructor's alphabetical order: slot 4 first, then the two
        // guidelines from slots 1 and 2, and the profile image from slot 3 last.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
