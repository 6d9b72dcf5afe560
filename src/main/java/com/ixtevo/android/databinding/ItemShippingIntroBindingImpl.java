/*
 * Binds a shipping intro layout, rooted in a ConstraintLayout, to its parent binding. mapBindings
 * fills a four-slot array: the root goes in slot 0, and the views with R.id.imageView17,
 * R.id.textView17 and R.id.textView20 go in slots 1 to 3. Those three are passed to the parent in
 * that same order. No variables are bound, so executeBindings only clears the dirty flag that
 * invalidateAll set.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;

public class ItemShippingIntroBindingImpl extends ItemShippingIntroBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView17, 1);
        sViewsWithIds.put(R.id.textView17, 2);
        sViewsWithIds.put(R.id.textView20, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemShippingIntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root slot plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemShippingIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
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
        // The flag is read under the same lock that invalidateAll and executeBindings use, so a
        // value written on one thread is seen here on another.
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
