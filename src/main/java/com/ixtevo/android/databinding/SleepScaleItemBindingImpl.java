/*
 * Wires one sleep scale item. mapBindings fills a four-slot array from the root and the three ids
 * below, and the private constructor passes slot 0, the root LinearLayout, straight into
 * rootLayout instead of keeping a separate root field. The binding has no variables, so its dirty
 * flag only records that a rebind is scheduled.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

public class SleepScaleItemBindingImpl extends SleepScaleItemBinding {
    // Maps view ids to their index in the bindings array
    public static final android.util.SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.percentTv, 1);
        viewsWithIds.put(R.id.sleepMoodImageView, 2);
        viewsWithIds.put(R.id.barLayout, 3);
    }

    public SleepScaleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private SleepScaleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[3]
                , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
        );
        // rootLayout is bindings[0], the root itself, so this clears the root tag once mapping has
        // read it.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, so the rebind it schedules sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to write to views, so clearing the flag is the whole pass.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object object, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
