/*
 * Exposes the step progress widget's arc progress view, step count text, completed-goal text,
 * edit-goal label and icon, so code can update progress and counts directly.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CCArcProgress;

public abstract class StepProgressViewBinding extends ViewDataBinding {

    public final AppCompatTextView complatedGoalTv;

    public final ImageView icon;

    public final AppCompatTextView lblEditGoal;

    public final AppCompatTextView stepsCountTv;

    public final CCArcProgress arcProgress;

    /**
     * The last argument is stored as arcProgress. Views are kept in the order the subclass casts
     * its array.
     */
    public StepProgressViewBinding(Object obj, View view, int i, AppCompatTextView complatedGoalTv, ImageView icon, AppCompatTextView lblEditGoal, AppCompatTextView lblSteps, AppCompatTextView lblTodayActivity, AppCompatTextView stepsCountTv, CCArcProgress stpArcProgress) {
        super(obj, view, i);
        this.complatedGoalTv = complatedGoalTv;
        this.icon = icon;
        this.lblEditGoal = lblEditGoal;
        this.stepsCountTv = stepsCountTv;
        this.arcProgress = stpArcProgress;
    }
}
