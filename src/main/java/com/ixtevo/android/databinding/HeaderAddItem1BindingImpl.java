/*
 * Builds the header binding. mapBindings fills a three-slot array with the root ConstraintLayout
 * and two id-listed views. The constructor hands those two up, keeps the root and requests one
 * rebind. executeBindings writes no view, so the rebind cycle only sets and clears mDirtyFlags.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class HeaderAddItem1BindingImpl extends HeaderAddItem1Binding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerTextView, 1);
        sViewsWithIds.put(R.id.actionImageView, 2);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HeaderAddItem1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, headerTextView at 1 and actionImageView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private HeaderAddItem1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (the image) goes first to match the parent's parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[1]
            );
        // The root is a ConstraintLayout; any other root type fails this cast.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This reset clears the pending state; the next invalidateAll sets it to 1 again.
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
