/*
 * Binds the auto-complete layout by mapping its views into a seven-slot array and casting the
 * slots into the superclass constructor. The root LinearLayout in slot 0 is kept in mboundView0.
 * Afterwards only mDirtyFlags changes: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class LayoutAutoCompleteBindingImpl extends LayoutAutoCompleteBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // IDs take slots 1 to 6 after the root's slot 0, so 7 entries are mapped. For example,
        // R.id.btnClear is slot 3, and bindings[3] is passed first because clearButton takes the
        // first view parameter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnQuit, 1);
        sViewsWithIds.put(R.id.edt_name, 2);
        sViewsWithIds.put(R.id.btnClear, 3);
        sViewsWithIds.put(R.id.suggestLay, 4);
        sViewsWithIds.put(R.id.txt_add_name, 5);
        sViewsWithIds.put(R.id.recView, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * -1 marks the binding pending from the start.
     */
    public long mDirtyFlags = -1L;

    public LayoutAutoCompleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private LayoutAutoCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoEditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            );
        // The root is kept here because the superclass has no field for it. Its tag is cleared
        // after mapping, and the binding is stored on root under R.id.dataBinding.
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
        // There are no observable fields (0 local fields), so the result is always false.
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
        // Keeps no variables; the result is true for any id and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }
}
