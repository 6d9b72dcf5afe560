/*
 * Connects the my-wall layout to the FragmentMyWallBinding fields. The public constructor has
 * ViewDataBinding.mapBindings walk the root view and fill a 27-slot array using idToViewMap, and
 * the private constructor casts each slot into the superclass constructor's parameters. Rebind
 * state is one dirty-flag word guarded by the instance lock: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CCTabLayout;
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.custom.MyViewPager;
import com.google.android.material.appbar.AppBarLayout;

public class FragmentMyWallBindingImpl extends FragmentMyWallBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns, and the private constructor
     * reads those same slots. For example, R.id.tabs is put at 24 and bindings[24] is cast to
     * CCTabLayout.
     */
    public static final SparseIntArray idToViewMap;

    static {
        idToViewMap = new SparseIntArray();
        idToViewMap.put(R.id.rootView, 1);
        idToViewMap.put(R.id.appBar, 2);
        idToViewMap.put(R.id.toolbar, 3);
        idToViewMap.put(R.id.containerToolbar, 4);
        idToViewMap.put(R.id.profileImageToolbar, 5);
        idToViewMap.put(R.id.profileNameTitleTextView, 6);
        idToViewMap.put(R.id.bgContainer, 7);
        idToViewMap.put(R.id.topGl, 8);
        idToViewMap.put(R.id.leftGl, 9);
        idToViewMap.put(R.id.rightGl, 10);
        idToViewMap.put(R.id.profileImage, 11);
        idToViewMap.put(R.id.famCarePointNoTextView, 12);
        idToViewMap.put(R.id.famCarePointTextView, 13);
        idToViewMap.put(R.id.famBadgeNoTextView, 14);
        idToViewMap.put(R.id.famBadgeTextView, 15);
        idToViewMap.put(R.id.famTrophyNoTextView, 16);
        idToViewMap.put(R.id.famTrophyTextView, 17);
        idToViewMap.put(R.id.profileNameTextView, 18);
        idToViewMap.put(R.id.publicNameTextView, 19);
        idToViewMap.put(R.id.aboutContainer, 20);
        idToViewMap.put(R.id.aboutMeTextView, 21);
        idToViewMap.put(R.id.emailTextView, 22);
        idToViewMap.put(R.id.bottomGl, 23);
        idToViewMap.put(R.id.tabs, 24);
        idToViewMap.put(R.id.viewPager, 25);
        idToViewMap.put(R.id.feelingsLayout, 26);
    }

    /**
     * Starts at -1L, with every bit set, so the binding already reports pending work before the
     * constructor's invalidateAll narrows it to 0x1L.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout rootLayout;

    public FragmentMyWallBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 27 is the slot count: 26 mapped ids in slots 1 to 26, plus slot 0 for the root layout.
        // Null means no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, idToViewMap));
    }

    // Views are indexed as in idToViewMap; index 0 is the root layout.
    private FragmentMyWallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in superclass parameter order, so bindings[20] comes first as
        // aboutContainer. A cast to the wrong type fails with ClassCastException when the binding
        // is built, while swapping two slots of the same type goes unnoticed.
        super(bindingComponent, root, 0, (LinearLayout) bindings[20], (CustomRobotoTextView) bindings[21], (AppBarLayout) bindings[2], (ConstraintLayout) bindings[7], (Guideline) bindings[23], (LinearLayout) bindings[4], (CustomRobotoTextView) bindings[22], (CustomRobotoTextView) bindings[14], (CustomRobotoTextView) bindings[15], (CustomRobotoTextView) bindings[12], (CustomRobotoTextView) bindings[13], (CustomRobotoTextView) bindings[16], (CustomRobotoTextView) bindings[17], (CustomFeelingsLayout) bindings[26], (Guideline) bindings[9], (GlideRoundImageView) bindings[11], (GlideRoundImageView) bindings[5], (CustomRobotoTextView) bindings[18], (CustomRobotoTextView) bindings[6], (CustomRobotoTextView) bindings[19], (Guideline) bindings[10], (CoordinatorLayout) bindings[1], (CCTabLayout) bindings[24], (Toolbar) bindings[3], (Guideline) bindings[8], (MyViewPager) bindings[25]);
        this.rootLayout = ((FrameLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, the tag that
        // DataBindingUtil.getBinding reads.
        root.setTag(R.id.dataBinding, this);
        // Comes last so that the rebind it requests sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        // Called after the lock is released; it asks ViewDataBinding to schedule a rebind rather
        // than running executeBindings here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        // The superclass was given a local field count of 0, so no observable field can report a
        // change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no variables, there are no view values to compute, so clearing the flags is the
            // whole rebind.
            mDirtyFlags  = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and reports it as set, storing nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
