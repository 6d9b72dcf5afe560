/*
 * Maps the step-goal layout into a nine-slot array, casts each slot to the type the base
 * constructor expects, and keeps the root LinearLayout as mboundView0. A dirty word records
 * whether a rebind is pending. executeBindings() clears it and forwards to the shadow stub's
 * binding when one is present. There are no variables or observed fields, so setVariable() and
 * onFieldChange() do no work.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

public class ActivityStepGoalBindingImpl extends ActivityStepGoalBinding  {

    /**
     * Slots 1 to 8 come from view ids and slot 0 is the root, so mapBindings() is asked for 9
     * slots. Ids and field names differ: btnSaveStepGoal in slot 2 becomes saveButton, and
     * edtStepGoal in slot 4 becomes stepGoalEditText.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btnSaveStepGoal, 2);
        sViewsWithIds.put(R.id.shadowLayout, 3);
        sViewsWithIds.put(R.id.edtStepGoal, 4);
        sViewsWithIds.put(R.id.unitSpinner, 5);
        sViewsWithIds.put(R.id.txtLastGoal, 6);
        sViewsWithIds.put(R.id.txtStepDistance, 7);
        sViewsWithIds.put(R.id.txtStepCount, 8);
    }
    /**
     * -1L sets every bit, so hasPendingBindings() is true until the first executeBindings().
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityStepGoalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ActivityStepGoalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, slot 8
        // (txtStepCount) goes to stepCountTextView and comes before slot 7 (txtStepDistance).
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoEditText) bindings[4]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[6]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[8]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[7]
            , (android.widget.Spinner) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag on the root that mapBindings() relied on.
        this.mboundView0.setTag(null);
        // The proxy's containing binding is set to this binding before invalidateAll() runs.
        this.shadowLayoutStub.setContainingBinding(this);
        // Lets this binding be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Sets the flags to 1 and asks for a rebind, so a pending binding is reported until
        // executeBindings() runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // The stub's binding may be null, so its bindings are run only when it is set.
        if (this.shadowLayoutStub.getBinding() != null) {
            executeBindingsOn(this.shadowLayoutStub.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks only this binding's own flags, not the shadow stub's binding.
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
