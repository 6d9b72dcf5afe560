/*
 * Builds the step progress binding from an eight-slot array filled by mapBindings: slot 0 is the
 * root FrameLayout, and slots 1 to 7 come from the ids below, led by the arc progress at 1. The
 * private constructor passes them in parameter order rather than slot order, so slot 6 arrives
 * first and slot 1 last. No variables are bound, so the dirty flag only records whether a rebind
 * is scheduled.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

public class StepProgressViewBindingImpl extends StepProgressViewBinding {
    // Maps view ids to their index in the bindings array
    public static final android.util.SparseIntArray viewsWithIds;
    public final android.widget.FrameLayout rootView;
    public long dirtyFlags = -1L;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must stay in step with the casts in the private constructor. For example,
        // stepsCountTv at 2 is the sixth view argument.
        viewsWithIds.put(R.id.stp_arcProgress, 1);
        viewsWithIds.put(R.id.stepsCountTv, 2);
        viewsWithIds.put(R.id.lblTodayActivity, 3);
        viewsWithIds.put(R.id.icon, 4);
        viewsWithIds.put(R.id.lblSteps, 5);
        viewsWithIds.put(R.id.complatedGoalTv, 6);
        viewsWithIds.put(R.id.lblEditGoal, 7);
    }

    public StepProgressViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewsWithIds));
    }

    private StepProgressViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (com.ixtevo.android.views.common.custom.CCArcProgress) bindings[1]
        );
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and schedules a rebind, which only clears it again.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing in this layout is bound, so the pass writes no view.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object object, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
