/*
 * Concrete binding for the gender choice layout. mapBindings gathers seven views into an array,
 * with the ConstraintLayout root in slot 0 and the six tagged views in the slots sViewsWithIds
 * gives. The private constructor casts those slots into the base parameters and keeps the root as
 * mboundView0. No variables are bound, so the other methods only mark, test and clear mDirtyFlags
 * under the instance lock.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class FragmentGenderSelectionBindingImpl extends FragmentGenderSelectionBinding  {

    /**
     * Ids map to slots 1 to 6; the root takes slot 0.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(R.id.genderViewGroup, 3);
        sViewsWithIds.put(R.id.maleButton, 4);
        sViewsWithIds.put(R.id.femaleButton, 5);
        sViewsWithIds.put(R.id.continueButton, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentGenderSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentGenderSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // maleButton is mapped to 4 and femaleButton to 5, but femaleButton comes first among the
        // base parameters, so bindings[5] is passed before bindings[4].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[6]
            , (com.ixtevo.android.views.common.custom.CheckableView) bindings[5]
            , (com.ixtevo.android.views.common.custom.GenderViewGroup) bindings[3]
            , (com.ixtevo.android.views.common.custom.CheckableView) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Any nonzero value, here 0x2L, marks a rebind as pending, because hasPendingBindings and
     * executeBindings never test individual bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns true for every call and keeps no reference to variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Only zeroes mDirtyFlags, after which hasPendingBindings reports false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
