/*
 * Builds the web fragment binding. mapBindings fills a five-slot array with the root FrameLayout
 * and four id-listed views. The constructor passes those four up, keeps the root, then requests a
 * rebind. No variables or observed fields exist, so executeBindings only clears mDirtyFlags.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class FragmentWebBindingImpl extends FragmentWebBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.progressLayout, 2);
        sViewsWithIds.put(R.id.networkRefresher, 3);
        // The msgTextView id feeds the messageTextView field.
        sViewsWithIds.put(R.id.msgTextView, 4);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run from slot 4 down to slot 1, following the parent's parameter order.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (com.ixtevo.android.views.common.custom.NetworkRefresher) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.ixtevo.android.views.common.custom.NestedWebView) bindings[1]
            );
        // The root here is a FrameLayout; a layout with another root type fails this cast.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the pending rebind. Until it runs, hasPendingBindings reports true.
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
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
