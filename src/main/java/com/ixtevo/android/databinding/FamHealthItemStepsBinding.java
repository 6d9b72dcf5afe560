/*
 * Declares the abstract binding for a steps health item. It holds a date and time header, a
 * rounded step viewer, total steps, distance, calories and goal-percent texts, daily-average and
 * goal-ratio statistics blocks, a badge block, and a step bar graph in a frame. The constructor
 * forwards component, root and local field count to ViewDataBinding and stores the views it keeps
 * in public final fields. FamHealthItemStepsBindingImpl writes to none of these fields; it sets
 * text only on one further label of its own.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.dalranex.custom.BadgesLayout;
import com.ixtevo.android.views.dalranex.custom.RoundedStepViewerNew;
import com.ixtevo.android.views.dalranex.custom.StatisticsLayout;
import com.ixtevo.android.views.dalranex.custom.StepsBarGraph;

public abstract class FamHealthItemStepsBinding extends ViewDataBinding {

    /**
     * Filled from slot 14 in FamHealthItemStepsBindingImpl.
     */
    @NonNull
    public final com.ixtevo.android.views.dalranex.custom.BadgesLayout badgeLayout;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView calTextView;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView currentGoalPercentTextView;
    @NonNull
    public final com.ixtevo.android.views.dalranex.custom.StatisticsLayout dailyAverageLayout;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView distanceTextView;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView distanceUnitTextView;
    @NonNull
    public final com.ixtevo.android.views.dalranex.custom.StatisticsLayout goalMetRatioLayout;
    /**
     * Filled from slot 6 in FamHealthItemStepsBindingImpl.
     */
    @NonNull
    public final com.ixtevo.android.views.dalranex.custom.RoundedStepViewerNew roundStepViewer;
    /**
     * Slot 17; its frame, stepBarGraphLayout, is slot 16.
     */
    @NonNull
    public final com.ixtevo.android.views.dalranex.custom.StepsBarGraph stepBarGraph;
    @NonNull
    public final android.widget.FrameLayout stepBarGraphLayout;
    /**
     * The layout root, slot 0 in FamHealthItemStepsBindingImpl, although its parameter comes after
     * stepBarGraphLayout in the constructor.
     */
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView stepsDateTextView;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView stepsDateTitleTextView;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView stepsTimeTextView;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView totalStepsTextView;

    /**
     * The argument order here fixes the cast order in FamHealthItemStepsBindingImpl, so changing
     * one requires changing the other to match.
     */
    public FamHealthItemStepsBinding(Object bindingComponent, View root,
          int localFieldCount, BadgesLayout badgeLayout, CustomRobotoTextView calTextView,
          CustomRobotoTextView currentGoalPercentTextView, StatisticsLayout dailyAverageLayout, LinearLayout dateTimeLayout,
          CustomRobotoTextView distanceTextView, CustomRobotoTextView distanceUnitTextView, StatisticsLayout goalMetRatioLayout,
          CustomRobotoTextView labelDailyGoalTextView, RoundedStepViewerNew roundStepViewer, StepsBarGraph stepBarGraph,
          FrameLayout stepBarGraphLayout, LinearLayout rootLayout, CustomRobotoTextView stepsDateTextView,
          CustomRobotoTextView stepsDateTitleTextView, CustomRobotoTextView stepsTimeTextView, CustomRobotoTextView totalStepsTextView) {
        super(bindingComponent, root, localFieldCount);
        this.badgeLayout = badgeLayout;
        this.calTextView = calTextView;
        this.currentGoalPercentTextView = currentGoalPercentTextView;
        this.dailyAverageLayout = dailyAverageLayout;
        this.distanceTextView = distanceTextView;
        this.distanceUnitTextView = distanceUnitTextView;
        this.goalMetRatioLayout = goalMetRatioLayout;
        this.roundStepViewer = roundStepViewer;
        this.stepBarGraph = stepBarGraph;
        this.stepBarGraphLayout = stepBarGraphLayout;
        this.rootLayout = rootLayout;
        this.stepsDateTextView = stepsDateTextView;
        this.stepsDateTitleTextView = stepsDateTitleTextView;
        this.stepsTimeTextView = stepsTimeTextView;
        this.totalStepsTextView = totalStepsTextView;
    }
}
