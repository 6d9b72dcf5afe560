/*
 * Maps a ConstraintLayout root and its one FrameLayout into a two-slot array, passes the frame to
 * the base class and keeps the root as mboundView0. There are no variables or observed fields, so
 * binding comes down to clearing the dirty flags, and setVariable() and onFieldChange() do
 * nothing.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

public class ActivityStatusShareNewBindingImpl extends ActivityStatusShareNewBinding  {

    /**
     * Gives the fragment holder's id slot 1. Slot 0 holds the root, hence the count of 2 passed to
     * mapBindings().
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragmentHolder, 1);
    }
    /**
     * -1L sets every bit, so hasPendingBindings() stays true until executeBindings() runs.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityStatusShareNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ActivityStatusShareNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the marker tag that mapBindings() used to find the root.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can be found from that view.
        root.setTag(R.id.dataBinding, this);
        // Drops mDirtyFlags from -1 to 1 and schedules a rebind. executeBindings() later brings it
        // to 0.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
