/*
 * Connects the select-circle layout to the base class's view fields. A static id table places
 * seven views, counting the root, into a bindings array. The private constructor hands those views
 * to the base class in its parameter order. With no variables to bind, rebinding only clears
 * mDirtyFlags; invalidateAll sets 0x1 and schedules a pass, and hasPendingBindings reports whether
 * it is still owed.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;

public class FragmentSelectCircleBindingImpl extends FragmentSelectCircleBinding  {

    /**
     * Slot 1 holds gdBottom even though the base class keeps no field for it; the constructor
     * still has to pass it so the other slots line up.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gdBottom, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.div1, 4);
        sViewsWithIds.put(R.id.div2, 5);
        sViewsWithIds.put(R.id.btnPost, 6);
    }
    public final ConstraintLayout mboundView0;

    public FragmentSelectCircleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentSelectCircleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, btnPost
        // comes first but is read from slot 6.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[6]
            , (View) bindings[4]
            , (View) bindings[5]
            , (Guideline) bindings[1]
            , (RecyclerView) bindings[3]
            , (Toolbar) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags happens under this object's lock, so a flag set here
        // on one thread is seen by hasPendingBindings on another.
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
    public boolean setVariable(int variableId, Object variable)  {
        // The switch has only a default branch, so every variable id ends with variableSet false
        // and the call is reported as not handled.
        boolean variableSet = true;
        switch (variableId) {
            default:
                variableSet = false;
        }
        return variableSet;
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
    /**
     * All bits set until the constructor's invalidateAll narrows the value to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
