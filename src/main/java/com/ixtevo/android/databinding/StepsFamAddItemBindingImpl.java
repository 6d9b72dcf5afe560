/*
 * Binds an add-item row whose root is a constraint layout. It takes the addFamEnabled variable
 * through setVariable without using it to change any view. The constructor maps three slots, hands
 * the message text and icon to the parent, keeps the root as mboundView0 and schedules a rebind.
 * executeBindings only clears the dirty flags.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class StepsFamAddItemBindingImpl extends StepsFamAddItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView8, 1);
        sViewsWithIds.put(R.id.addFamMessageTextView, 2);
    }
    // views
    public final ConstraintLayout mboundView0;

    public StepsFamAddItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    /**
     * Slot 1 is the icon and slot 2 the message text, as set in the id map; slot 0 is the root
     * layout.
     */
    private StepsFamAddItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomRobotoTextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here, and setAddFamEnabled does not touch the flags, so this
                // call is what makes hasPendingBindings turn true.
                mDirtyFlags = 0x2L;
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

    // the value is not used by this layout
    @Override
    public void setAddFamEnabled(Boolean AddFamEnabled) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for the addFamEnabled id. The value is cast to Boolean, so a
        // non-Boolean value throws ClassCastException, while null passes through.
        if (com.ixtevo.android.BR.addFamEnabled == variableId) {
            setAddFamEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
