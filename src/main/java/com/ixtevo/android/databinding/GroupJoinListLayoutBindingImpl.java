/*
 * Builds the group join list binding. mapBindings fills a five-slot array with the root
 * RelativeLayout and four id-listed views. The constructor passes those four up in the parent's
 * order, keeps the root and requests one rebind. No view is updated by executeBindings, so the
 * cycle only moves mDirtyFlags.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class GroupJoinListLayoutBindingImpl extends GroupJoinListLayoutBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.continueButton, 1);
        // The warning id feeds warningLayout, and retry feeds retryButton.
        sViewsWithIds.put(R.id.warning, 2);
        sViewsWithIds.put(R.id.retry, 3);
        sViewsWithIds.put(R.id.groupList, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public GroupJoinListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private GroupJoinListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (groupList) is passed second and slot 2 (warningLayout) last, following the
        // parent's parameters.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        // The root must be a RelativeLayout, or this cast throws.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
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
        // No variables exist, so every id is rejected with false.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
