/*
 * Maps the badge store layout's views into ActivityBadgeStoreBinding. mapBindings fills a
 * seven-slot array from idMap, with the root at slot 0, and the private constructor casts the
 * slots into the parent's parameters, whose rootLayout field then holds the root. Without bound
 * variables, the dirty flags only note that a rebind was asked for.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class ActivityBadgeStoreBindingImpl extends ActivityBadgeStoreBinding {
    public static final SparseIntArray idMap;
    public long mDirtyFlags;

    public ActivityBadgeStoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the root slot plus the six IDs in idMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, (ViewDataBinding.IncludedLayouts) null, idMap));
    }

    private ActivityBadgeStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects containerLayout first, so slot 6 is passed before the root in slot 0.
        // R.id.titleTv, slot 3, becomes titleTextView.
        super(bindingComponent, root, 0, (FrameLayout) bindings[6], (FrameLayout) bindings[0], (AppCompatImageView) bindings[4], (CustomRobotoTextView) bindings[3], (Toolbar) bindings[1], (LinearLayout) bindings[2], (CustomRobotoTextView) bindings[5]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single dirty bit under the lock before requesting a rebind, so
        // hasPendingBindings reports true until executeBindings runs.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idMap = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        idMap.put(R.id.walletLayout, 2);
        idMap.put(R.id.titleTv, 3);
        idMap.put(R.id.searchButton, 4);
        idMap.put(R.id.walletTextView, 5);
        idMap.put(R.id.containerLayout, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
