/*
 * Concrete binding for the reward layout that only looks up views. mapBindings fills a ten-slot
 * array, with the root LinearLayout in slot 0 and views matched by id in slots 1 to 9, and the
 * constructor casts each slot into the base fields. No variables exist, so mDirtyFlags only tracks
 * an outstanding invalidation, which executeBindings clears.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class FragmentRewardBindingImpl extends FragmentRewardBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id fixes a slot used by the casts below. For example, balance is slot 4 and becomes
        // balanceText, wishNotifiction is 5 and becomes wishNotification, and earnMoreCoins is 6
        // and becomes earnMoreCoinsLayout.
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.balanceButton, 3);
        sViewsWithIds.put(R.id.balance, 4);
        sViewsWithIds.put(R.id.wishNotifiction, 5);
        sViewsWithIds.put(R.id.earnMoreCoins, 6);
        sViewsWithIds.put(R.id.rewardTypeTab, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.pager, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is one more than the highest slot in the id table, 9, which leaves slot 0
        // for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FragmentRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (android.widget.ProgressBar) bindings[8]
            , (com.ixtevo.android.views.common.custom.AppCustomTabLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.ixtevo.android.views.home.custom.RewardWishNotificationViewer) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves the flags at 0x1, so the binding reports pending work until its first
        // executeBindings.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing a value, since the layout has no variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
