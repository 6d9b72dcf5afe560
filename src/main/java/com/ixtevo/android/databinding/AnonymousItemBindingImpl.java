/*
 * Binds the anonymous item layout, whose root ConstraintLayout is also the base class's
 * rootLayout. The constructor maps nine views in one pass and passes all of them to the base
 * constructor, which stores only the switch and root. It then tags the root and requests a rebind.
 * Nothing is bound by expression, so executeBindings just clears the dirty flag.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomSwitch;

public class AnonymousItemBindingImpl extends AnonymousItemBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The eight ids take slots 1 to 8; the five guidelines sit at 1 to 5 in the order left,
        // right, center, top, bottom.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left, 1);
        sViewsWithIds.put(R.id.right, 2);
        sViewsWithIds.put(R.id.center, 3);
        sViewsWithIds.put(R.id.top, 4);
        sViewsWithIds.put(R.id.bottom, 5);
        sViewsWithIds.put(R.id.label, 6);
        sViewsWithIds.put(R.id.customSwitch, 7);
        sViewsWithIds.put(R.id.description, 8);
    }

    public AnonymousItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private AnonymousItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base parameter list: slot 5 (bottom) comes first, and slot 0,
        // the root, is passed as rootLayout.
        super(bindingComponent, root, 0
            , (Guideline) bindings[5]
            , (Guideline) bindings[3]
            , (CustomSwitch) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[6]
            , (Guideline) bindings[1]
            , (Guideline) bindings[2]
            , (Guideline) bindings[4]
            );
        // The root came from slot 0, so its plain tag is cleared through rootLayout.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as set, and no value is kept.
        boolean variableSet = true;
        return variableSet;
    }
}
