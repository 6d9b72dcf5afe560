/*
 * Binds a view tree that holds three id-mapped views and a container. The public constructor scans
 * the tree once with mapBindings. The private constructor casts the found views into the parent's
 * constructor, tags the root and marks itself dirty. mDirtyFlags, guarded by synchronized(this),
 * is the only state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;

public class MyCircleSendInvitationFloatingLayoutBindingImpl extends MyCircleSendInvitationFloatingLayoutBinding  {

    /**
     * Maps each view id to its slot in the bindings array, with slot 0 left for the root; for
     * example, email_invitation_button lands in bindings[2].
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_invitation_button, 1);
        sViewsWithIds.put(R.id.email_invitation_button, 2);
        sViewsWithIds.put(R.id.fb_invitation_button, 3);
    }


    public MyCircleSendInvitationFloatingLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the three mapped ids plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private MyCircleSendInvitationFloatingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[0]
            );
        this.actionContainer.setTag(null);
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
