/*
 * Binds a steps health item whose one expression fills an unnamed text view with the last_n_days
 * string formatted with 4. The layout has no variables, so that text is written only when
 * invalidateAll has set bit 0x1: once after construction and again on any later invalidateAll. All
 * other views are only located and exposed through the FamHealthItemStepsBinding fields.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.dalranex.custom.BadgesLayout;
import com.ixtevo.android.views.dalranex.custom.RoundedStepViewerNew;
import com.ixtevo.android.views.dalranex.custom.StatisticsLayout;
import com.ixtevo.android.views.dalranex.custom.StepsBarGraph;

public class FamHealthItemStepsBindingImpl extends FamHealthItemStepsBinding {

    /**
     * Maps ids to slots 2 to 17. Slot 0 is the root and slot 1 the text view with no id, which is
     * why neither appears here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dateTimeLayout, 2);
        sViewsWithIds.put(R.id.stepsDateTextView, 3);
        sViewsWithIds.put(R.id.stepsTimeTextView, 4);
        sViewsWithIds.put(R.id.stepsDateTitleTextView, 5);
        sViewsWithIds.put(R.id.roundStepViewer, 6);
        sViewsWithIds.put(R.id.totalStepsTextView, 7);
        sViewsWithIds.put(R.id.distanceTextView, 8);
        sViewsWithIds.put(R.id.distanceUnitTextView, 9);
        sViewsWithIds.put(R.id.calTextView, 10);
        sViewsWithIds.put(R.id.currentGoalPercentTextView, 11);
        sViewsWithIds.put(R.id.labelDailyGoalTextView, 12);
        sViewsWithIds.put(R.id.dailyAverageLayout, 13);
        sViewsWithIds.put(R.id.badgeLayout, 14);
        sViewsWithIds.put(R.id.goalMetRatioLayout, 15);
        sViewsWithIds.put(R.id.stepBarGraphLayout, 16);
        sViewsWithIds.put(R.id.stepBarGraph, 17);
    }
    // views
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView mboundView1;

    /**
     * 18 slots in all: the root, the unnamed label and the sixteen views with ids.
     */
    public FamHealthItemStepsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private FamHealthItemStepsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. Slot 0 is cast to LinearLayout and becomes rootLayout, so
        // the root must stay a LinearLayout in the layout.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.dalranex.custom.BadgesLayout) bindings[14]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[10]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[11]
            , (com.ixtevo.android.views.dalranex.custom.StatisticsLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[8]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[9]
            , (com.ixtevo.android.views.dalranex.custom.StatisticsLayout) bindings[15]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[12]
            , (com.ixtevo.android.views.dalranex.custom.RoundedStepViewerNew) bindings[6]
            , (com.ixtevo.android.views.dalranex.custom.StepsBarGraph) bindings[17]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[0]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[7]
            );
        // The label that executeBindings writes. It has no id, so it is kept here rather than in
        // the superclass.
        this.mboundView1 = (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
     * 0x1 is the only bit, and setting it is what makes executeBindings rewrite the label.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Nothing is observed, so no field change ever marks the binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock, then acts only if bit 0x1 was set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
                android.content.res.Resources viewResources = this.mboundView1.getResources();
                // Resolved from the label's own Resources with one format argument, the constant
                // 4. For example, a pass with flags 0x1 formats and sets the text, while a pass
                // with flags 0 leaves it as it is.
                java.lang.String lastNDaysText = viewResources.getString(R.string.last_n_days, (4));
                this.mboundView1.setText(lastNDaysText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist; every id yields true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
