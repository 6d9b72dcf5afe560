/*
 * Maps a CoordinatorLayout root and five child views into a six-slot array, hands the children to
 * the base constructor in its order and keeps the root as mboundView0. The layout declares nothing
 * to observe, so binding only moves a dirty word between set and cleared, and setVariable() and
 * onFieldChange() do no work.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

public class ActivityStepRankingBindingImpl extends ActivityStepRankingBinding  {

    /**
     * Slots 1 to 5 come from these ids and slot 0 is the root, giving the count of 6 passed to
     * mapBindings().
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.titleTextView, 3);
        sViewsWithIds.put(R.id.stepRankingRecyclerView, 4);
        sViewsWithIds.put(R.id.feedAppWarningView, 5);
    }
    /**
     * -1L sets every bit, so hasPendingBindings() is true until executeBindings() clears it.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityStepRankingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityStepRankingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is the base constructor's: the warning view from slot 5 comes second, and the
        // recycler from slot 4 comes third.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.ixtevo.android.views.common.custom.AppWarningView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Removes the marker tag on the root, and the root is then tagged with this binding.
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The flags become 1 and a rebind is requested, so hasPendingBindings() is true until
        // executeBindings() sets them to 0.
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
