/*
 * Binds the warning view layout under a LinearLayout root, which this class keeps. Mapping finds
 * the root and three views by id and hands those three to the base class, which does not keep
 * them. Construction then tags the root and invalidates. The dirty flag is the only state:
 * invalidateAll raises it and executeBindings clears it.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class AppWarningViewBindingImpl extends AppWarningViewBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.warningImageView, 1);
        sViewsWithIds.put(R.id.messageTextView, 2);
        sViewsWithIds.put(R.id.instructionTv, 3);
    }
    // views
    public final LinearLayout mboundView0;

    public AppWarningViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, then warningImageView, messageTextView and instructionTv at 1
        // to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private AppWarningViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is cast to LinearLayout and slot 1 to AppCompatImageView; a view of another type
        // under these ids fails the cast here.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (CustomRobotoTextView) bindings[2]
            , (AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Only clears the flag; no view is written, because no expressions are bound.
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
        boolean variableSet = true;
        return variableSet;
    }
}
