/*
 * Builds the trophy-and-badge binding. mapBindings fills an 18-slot array: slot 0 is the root
 * FrameLayout, and slots 1–17 follow the sViewIds order, from the badge category container through
 * the care-points row, trophy section and badge section to the progress bar and warning view. The
 * private constructor reorders those slots into the superclass parameter order, registers the
 * binding on the root and marks a rebind pending. With no variables, executeBindings does nothing
 * but clear the flag.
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
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class FragmentTrophyBadgeDetailsBindingImpl extends FragmentTrophyBadgeDetailsBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Slots run in the order listed here, 1 to 17, which is not the superclass parameter
        // order. The constructor below remaps them, and every number must stay below the array
        // size of 18.
        sViewIds.put(R.id.profileBadgeCategoryContainer, 1);
        sViewIds.put(R.id.profileBadgeCategoryLayout, 2);
        sViewIds.put(R.id.carePointsContainer, 3);
        sViewIds.put(R.id.pointsLay, 4);
        sViewIds.put(R.id.tvCarePoints, 5);
        sViewIds.put(R.id.trophyHead, 6);
        sViewIds.put(R.id.trophyCountTv, 7);
        sViewIds.put(R.id.activityTrophyContainer, 8);
        sViewIds.put(R.id.activityTrophyRecyclerView, 9);
        sViewIds.put(R.id.noTrophy, 10);
        sViewIds.put(R.id.badgeHead, 11);
        sViewIds.put(R.id.badgeCountTv, 12);
        sViewIds.put(R.id.stepsBadgeContainer, 13);
        sViewIds.put(R.id.stepsBadgeRecyclerView, 14);
        sViewIds.put(R.id.noBadge, 15);
        sViewIds.put(R.id.progressBar, 16);
        sViewIds.put(R.id.appWarningView, 17);
    }
    // views
    public final FrameLayout mboundView0;

    public FragmentTrophyBadgeDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 = the root slot + 17 mapped ids; a new id needs this raised to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewIds));
    }

    private FragmentTrophyBadgeDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot of the id named by its parameter. For example, the first
        // parameter, activityTrophyContainer, reads slot 8, and the third, appWarningView, reads
        // slot 17. The two RecyclerViews (slots 9 and 14) and the CustomRobotoTextViews (5, 7, 12,
        // 17) share types, so mixing them up would not throw.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[8]
                , (RecyclerView) bindings[9]
                , (CustomRobotoTextView) bindings[17]
                , (CustomRobotoTextView) bindings[12]
                , (LinearLayout) bindings[11]
                , (RelativeLayout) bindings[3]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[4]
                , (FrameLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (ProgressBar) bindings[16]
                , (FrameLayout) bindings[13]
                , (RecyclerView) bindings[14]
                , (CustomRobotoTextView) bindings[7]
                , (LinearLayout) bindings[6]
                , (CustomRobotoTextView) bindings[5]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the binding retrievable through DataBindingUtil.getBinding(root).
        root.setTag(R.id.dataBinding, this);
        // Drops mDirtyFlags from all ones to 0x1 and queues the first executeBindings.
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
