/*
 * Concrete binding for the feed details layout. mapBindings walks the inflated tree and files each
 * view into a fourteen-slot array, with the slot chosen by sViewsWithIds for tagged ids and slot 0
 * used for the FrameLayout root. The private constructor casts slots 1 to 13 into the base
 * constructor's parameters and keeps slot 0 as mboundView0. There are no variables or observed
 * fields, so the lifecycle methods only set, test and clear mDirtyFlags under the instance lock.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class FragmentFeedDetailsBindingImpl extends FragmentFeedDetailsBinding  {

    /**
     * Maps thirteen view ids to slots 1 to 13; slot 0 is reserved for the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeLayout, 1);
        sViewsWithIds.put(R.id.messageTextView, 2);
        sViewsWithIds.put(R.id.commentsLayout, 3);
        sViewsWithIds.put(R.id.textSender, 4);
        sViewsWithIds.put(R.id.feedAppWarningView, 5);
        sViewsWithIds.put(R.id.optionContainer, 6);
        sViewsWithIds.put(R.id.feedOptions, 7);
        sViewsWithIds.put(R.id.feedEditBtn, 8);
        sViewsWithIds.put(R.id.rewardBtn, 9);
        sViewsWithIds.put(R.id.feedDeleteBtn, 10);
        sViewsWithIds.put(R.id.feedOptCancel, 11);
        sViewsWithIds.put(R.id.feelingsLayout, 12);
        sViewsWithIds.put(R.id.loadingView, 13);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentFeedDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private FragmentFeedDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices follow sViewsWithIds, not parameter order: commentsLayout is mapped to 3,
        // so bindings[3] is passed first, while swipeLayout, mapped to 1, goes twelfth.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.ContainerWithCommentsFullLayout) bindings[3]
            , (com.ixtevo.android.views.common.custom.AppWarningView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[8]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (com.ixtevo.android.views.common.custom.CustomFeelingsLayout) bindings[12]
            , (com.ixtevo.android.views.common.custom.NetworkRefresher) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomTextSender) bindings[4]
            );
        // The root FrameLayout from slot 0 is kept here because the base class has no field for
        // it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the binding be looked up later from its root view.
        root.setTag(R.id.dataBinding, this);
        // Starts with a pending rebind, which requestRebind schedules for a later frame.
        invalidateAll();
    }

    /**
     * Overwrites, rather than ORs, mDirtyFlags with a single bit, then asks ViewDataBinding to
     * schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while mDirtyFlags is nonzero, which covers the all-ones start value and the bit set by
     * invalidateAll, until executeBindings zeroes it.
     */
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
     * Accepts any variableId and value, including null, stores nothing and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no field change ever asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Only zeroes mDirtyFlags; afterwards hasPendingBindings returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
