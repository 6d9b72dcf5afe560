/*
 * Binds an inflated tree that contains an included layout and keeps the child binding in step with
 * this one. sIncludes tells mapBindings to put the child binding in slot 2 of a 7-slot array.
 * onFieldChange() with field 0 sets bit 0x1, and invalidateAll() sets bit 0x2 and invalidates the
 * child. executeBindings() clears the flags and then runs the child's pending bindings, and
 * hasPendingBindings() checks both bindings.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class ActivityFeedPreviewLayoutBindingImpl extends ActivityFeedPreviewLayoutBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 7 is the slot count and must equal the size passed to mapBindings. setIncludes says
        // the view in slot 1 holds one included layout, step_ranking_feed_layout, whose binding is
        // stored in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[] {"step_ranking_feed_layout"},
            new int[] {2},
            new int[] {R.layout.step_ranking_feed_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.titleTextView, 4);
        sViewsWithIds.put(R.id.swipeLayout, 5);
        sViewsWithIds.put(R.id.feedAppWarningView, 6);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.FrameLayout contentFrame;

    public ActivityFeedPreviewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFeedPreviewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field; onFieldChange handles it as id 0, cast to the
        // included binding type.
        super(bindingComponent, root, 1
            , (com.ixtevo.android.views.common.custom.AppWarningView) bindings[6]
            , (com.ixtevo.android.databinding.StepRankingFeedLayoutBinding) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (android.widget.FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        // the included binding reports to this one as its container
        if (this.stepRankingFeedBinding != null) {
            setContainedBinding(this.stepRankingFeedBinding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Runs after this binding's flags are cleared, so any pending work in the child binding is
        // done in the same pass.
        executeBindingsOn(stepRankingFeedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if either its own flags or the child's are set.
        if (stepRankingFeedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and is kept apart from bit 0x1, which only
                // onChangeStepRankingFeedBinding sets. For example, a child change after this call
                // leaves the flags at 0x3 until executeBindings() resets them to 0.
                mDirtyFlags = 0x2L;
        }
        // The child binding runs invalidateAll() before this binding calls n().
        stepRankingFeedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable , int variableId) {
        // Only local field 0 is handled; any other id falls through and returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeStepRankingFeedBinding((com.ixtevo.android.databinding.StepRankingFeedLayoutBinding) variable, variableId);
        }
        return false;
    }
    private boolean onChangeStepRankingFeedBinding(com.ixtevo.android.databinding.StepRankingFeedLayoutBinding StepRankingFeedBinding, int fieldId) {
        // Only field id 0 ORs in bit 0x1 and returns true; other ids leave the flags unchanged and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
