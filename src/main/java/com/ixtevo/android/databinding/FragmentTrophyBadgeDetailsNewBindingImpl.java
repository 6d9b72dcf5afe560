/*
 * Builds the newer trophy-and-badge binding from a 9-slot array. Slot 0 is the root FrameLayout,
 * and slots 1–8 follow sViewIds. The private constructor casts them into the superclass order and
 * the binding is registered on the root. The dirty flag is set to 0x1 with a rebind scheduled, and
 * executeBindings clears it, since no variables are bound.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.AppWarningView;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class FragmentTrophyBadgeDetailsNewBindingImpl extends FragmentTrophyBadgeDetailsNewBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.profileBadgeCategoryContainer, 1);
        sViewIds.put(R.id.profileBadgeCategoryLayout, 2);
        sViewIds.put(R.id.carePointsContainer, 3);
        sViewIds.put(R.id.pointsLay, 4);
        // The care-points text comes from the tvCarePoints id in slot 5, and it feeds the
        // carePointsText field.
        sViewIds.put(R.id.tvCarePoints, 5);
        sViewIds.put(R.id.badgeRecyclerView, 6);
        sViewIds.put(R.id.progressBar, 7);
        sViewIds.put(R.id.appWarningView, 8);
    }
    // views
    public final FrameLayout mboundView0;

    public FragmentTrophyBadgeDetailsNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewIds));
    }

    private FragmentTrophyBadgeDetailsNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order warning view, badge list, care container, points row, category
        // container, category layout, progress, care text gives indexes 8, 6, 3, 4, 1, 2, 7, 5.
        // Slots 3 and 4 are a RelativeLayout and a LinearLayout, so swapping them throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (AppWarningView) bindings[8]
                , (RecyclerView) bindings[6]
                , (RelativeLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (FrameLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (ProgressBar) bindings[7]
                , (CustomRobotoTextView) bindings[5]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding find this instance from its root.
        root.setTag(R.id.dataBinding, this);
        // After the all-ones initializer, leaves the flag at 0x1 and queues a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
