/*
 * Builds the circle details binding by mapping the inflated views into a 28-slot array and casting
 * each slot into the superclass constructor. Here the root is the superclass's rootLayout field,
 * so there is no separate mboundView0. After construction, mDirtyFlags is the only state.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * checks it, all under the instance lock.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class LayoutActivityCircleDetailsBindingImpl extends LayoutActivityCircleDetailsBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // IDs take slots 1 to 27 and slot 0 is the root, so mapBindings gets 28 entries. The
        // CoordinatorLayout with R.id.rootView is slot 1, not the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 1);
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolBarContainer, 4);
        sViewsWithIds.put(R.id.profileNameTitleTextView, 5);
        sViewsWithIds.put(R.id.detailContainer, 6);
        sViewsWithIds.put(R.id.topGl, 7);
        sViewsWithIds.put(R.id.leftGl, 8);
        sViewsWithIds.put(R.id.rightGl, 9);
        sViewsWithIds.put(R.id.profileImage, 10);
        sViewsWithIds.put(R.id.famCarePointNoTextView, 11);
        sViewsWithIds.put(R.id.famCarePointTextView, 12);
        sViewsWithIds.put(R.id.famBadgeNoTextView, 13);
        sViewsWithIds.put(R.id.famBadgeTextView, 14);
        sViewsWithIds.put(R.id.famTrophyNoTextView, 15);
        sViewsWithIds.put(R.id.famTrophyTextView, 16);
        sViewsWithIds.put(R.id.profileNameTextView, 17);
        sViewsWithIds.put(R.id.publicNameTextView, 18);
        sViewsWithIds.put(R.id.aboutContainer, 19);
        sViewsWithIds.put(R.id.aboutMeTextView, 20);
        sViewsWithIds.put(R.id.connectedCorporateGroupTextView, 21);
        sViewsWithIds.put(R.id.emailTextView, 22);
        sViewsWithIds.put(R.id.bottomGl, 23);
        sViewsWithIds.put(R.id.tab_layout, 24);
        sViewsWithIds.put(R.id.pager, 25);
        sViewsWithIds.put(R.id.feelingsLayout, 26);
        sViewsWithIds.put(R.id.commentContainer, 27);
    }
    /**
     * Starts at -1, every bit set, so the binding counts as pending before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public LayoutActivityCircleDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds each view whose ID is in sViewsWithIds and stores it at the mapped
        // slot. The null argument means there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }
    private LayoutActivityCircleDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order. For example, R.id.aboutContainer is slot
        // 19, so bindings[19] comes first, and bindings[0], the root FrameLayout, is passed in the
        // rootLayout position. A wrong cast throws ClassCastException when the binding is created.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[19]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[20]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (android.widget.FrameLayout) bindings[27]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[22]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[13]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[14]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[11]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[12]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[15]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[16]
            , (com.ixtevo.android.views.common.custom.CustomFeelingsLayout) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.viewpager.widget.ViewPager) bindings[25]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[10]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[17]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.ixtevo.android.views.common.custom.CCTabLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            );
        // The root's tag is cleared through rootLayout because that field is the root view.
        this.rootLayout.setTag(null);
        // The binding is stored on root under R.id.dataBinding so it can be retrieved from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty flag and schedules the first rebind.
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
            // The read happens under the same lock as the writes, so a value set on another thread
            // is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (0 local fields), so the result is always false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flag only; no views are written because no variables are kept.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored, so any variableId returns true and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }
}
