/*
 * Builds the no-circle binding. mapBindings scans the view tree into four slots, and the private
 * constructor casts them into the parent's fields, tags the root and requests a first rebind. The
 * layout binds no data, so the only state is mDirtyFlags, which invalidateAll sets and
 * executeBindings clears under synchronized(this).
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class NoCircleLayoutBindingImpl extends NoCircleLayoutBinding  {

    /**
     * noCircleMessage lands in slot 1, connectPeopleButton in slot 2 and preferAloneButton in slot
     * 3; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.noCircleMessage, 1);
        sViewsWithIds.put(R.id.connectPeopleButton, 2);
        sViewsWithIds.put(R.id.preferAloneButton, 3);
    }

    public NoCircleLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private NoCircleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters, so bindings[2] comes first and the root,
        // bindings[0], comes second.
        super(bindingComponent, root, 0
            , (CustomRobotoTextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (CustomRobotoTextView) bindings[1]
            , (CustomRobotoTextView) bindings[3]
            );
        // Removes the mapping marker from the root once it has been found.
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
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
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
