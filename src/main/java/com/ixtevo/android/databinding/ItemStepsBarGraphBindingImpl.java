/*
 * Binds the steps bar-graph item by finding its views once and holding them; no data is pushed
 * into them. The public constructor passes the root to mapBindings, which fills a five-slot array
 * using sViewsWithIds. The private constructor casts those slots into the superclass fields.
 * mDirtyFlags marks a pending rebind: invalidateAll sets it, requestRebind schedules
 * executeBindings, and executeBindings clears it, each step under the instance lock.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class ItemStepsBarGraphBindingImpl extends ItemStepsBarGraphBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each entry gives a view ID its slot in the bindings array. Slot 0 is kept for the root
        // LinearLayout, so indices start at 1. The array size passed to mapBindings is the highest
        // index plus one: 4 + 1 = 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space, 1);
        sViewsWithIds.put(R.id.barLayout, 2);
        sViewsWithIds.put(R.id.barImageView, 3);
        sViewsWithIds.put(R.id.item_date, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before the
     * constructor reaches invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ItemStepsBarGraphBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemStepsBarGraphBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
