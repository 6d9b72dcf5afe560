/*
 * Abstract binding for a step-goal screen. It exposes the save button, goal edit text, shadow stub
 * proxy, toolbar, three text views and unit spinner as public final fields. The constructor takes
 * these in a fixed order after the binding component, root and local field count, forwards the
 * first three arguments to ViewDataBinding, and stores every view it receives.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class ActivityStepGoalBinding extends ViewDataBinding {
    @NonNull
    public final CustomRobotoTextView saveButton;

    @NonNull
    public final CustomRobotoEditText stepGoalEditText;

    /**
     * A ViewStubProxy rather than a view: the shadow layout's views are reachable through it only
     * after the stub inflates.
     */
    @NonNull
    public final ViewStubProxy shadowLayoutStub;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CustomRobotoTextView lastGoalTextView;

    @NonNull
    public final CustomRobotoTextView stepCountTextView;

    @NonNull
    public final CustomRobotoTextView stepDistanceTextView;

    @NonNull
    public final Spinner unitSpinner;

    /**
     * The implementation casts its array slots into this exact order, so reordering these
     * parameters means changing both classes together.
     */
    public ActivityStepGoalBinding(Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull CustomRobotoTextView saveButton,
        @NonNull CustomRobotoEditText stepGoalEditText, @NonNull ViewStubProxy shadowLayoutStub,
        @NonNull Toolbar toolbar, @NonNull CustomRobotoTextView lastGoalTextView,
        @NonNull CustomRobotoTextView stepCountTextView, @NonNull CustomRobotoTextView stepDistanceTextView,
        @NonNull Spinner unitSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.stepGoalEditText = stepGoalEditText;
        this.shadowLayoutStub = shadowLayoutStub;
        this.toolbar = toolbar;
        this.lastGoalTextView = lastGoalTextView;
        this.stepCountTextView = stepCountTextView;
        this.stepDistanceTextView = stepDistanceTextView;
        this.unitSpinner = unitSpinner;
    }
}
