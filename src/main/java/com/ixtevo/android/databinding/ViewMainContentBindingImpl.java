/*
 * Connects the view_main_content views to ViewMainContentBinding: the public constructor maps the
 * root and the view with id statusView into a two-slot array, and the private one casts them into
 * rootLayout and statusView. The layout binds no variables, so a rebind only clears mDirtyFlags,
 * and field changes are reported as unhandled.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

public class ViewMainContentBindingImpl extends ViewMainContentBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // statusView goes to slot 1; slot 0 holds the root, cast to FrameLayout below.
        sViewsWithIds.put(R.id.statusView, 1);
    }

    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public ViewMainContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Size 2: root at slot 0 plus statusView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ViewMainContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Drops any tag left on the root view before the binding tags it.
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit; requestRebind schedules executeBindings, which resets the
                // flags to 0.
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int id, Object value, int setType) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
