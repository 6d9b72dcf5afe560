/*
 * Connects the step-intro layout to the base class's fields. A static table matches five ids to
 * slots 1 to 5, and the root takes slot 0. The private constructor passes the views on in the base
 * constructor's order. With no variables or observed fields, rebinding only resets mDirtyFlags.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoButton;

public class FragmentStepIntroBindingImpl extends FragmentStepIntroBinding  {

    /**
     * Ids differ from the field names they end up in: imageView5 fills imageView, enableTextView
     * fills enableButton, and skippButton fills skipButton.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView5, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.textView2, 3);
        sViewsWithIds.put(R.id.enableTextView, 4);
        sViewsWithIds.put(R.id.skippButton, 5);
    }
    public final ConstraintLayout mboundView0;

    public FragmentStepIntroBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentStepIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is cast to CustomRobotoButton, so the view under enableTextView must be that type
        // or the cast fails at construction.
        super(bindingComponent, root, 0
            , (CustomRobotoButton) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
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
     * All bits set until the constructor's invalidateAll sets 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
