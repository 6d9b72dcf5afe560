/*
 * Builds the steps-ranking item binding by walking the inflated view tree once and placing each
 * view in a fixed array slot. The public constructor calls mapBindings with 32 slots and
 * sViewsWithIds. The private constructor casts each slot to its view type, clears the root's tag,
 * stores this binding on the root, and marks everything dirty. After that the only state is
 * mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * each under the instance lock.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class ItemStepsRankingNewBindingImpl extends ItemStepsRankingNewBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the IDs take slots 1 to 31, and mapBindings is given 31 + 1 = 32
        // entries. Adding a view needs a new slot and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stepRankTitle, 1);
        sViewsWithIds.put(R.id.stepRankDate, 2);
        sViewsWithIds.put(R.id.remainingTextView, 3);
        sViewsWithIds.put(R.id.allRanks, 4);
        sViewsWithIds.put(R.id.rank2ndLv, 5);
        sViewsWithIds.put(R.id.rankBar2ndLayout, 6);
        sViewsWithIds.put(R.id.profile2ndImageView, 7);
        sViewsWithIds.put(R.id.winBadge2ndImageView, 8);
        sViewsWithIds.put(R.id.profileName2ndTextView, 9);
        sViewsWithIds.put(R.id.steps2ndTextView, 10);
        sViewsWithIds.put(R.id.rankType2ndTextView, 11);
        sViewsWithIds.put(R.id.rank1stLv, 12);
        sViewsWithIds.put(R.id.rankBar1stLayout, 13);
        sViewsWithIds.put(R.id.profile1stImageView, 14);
        sViewsWithIds.put(R.id.winBadge1stImageView, 15);
        sViewsWithIds.put(R.id.profile1stNameTextView, 16);
        sViewsWithIds.put(R.id.steps1stTextView, 17);
        sViewsWithIds.put(R.id.rankType1stTextView, 18);
        sViewsWithIds.put(R.id.rank3rdLv, 19);
        sViewsWithIds.put(R.id.rankBar3rdLayout, 20);
        sViewsWithIds.put(R.id.profile3rdImageView, 21);
        sViewsWithIds.put(R.id.winBadge3rdImageView, 22);
        sViewsWithIds.put(R.id.profileName3rdTextView, 23);
        sViewsWithIds.put(R.id.steps3rdTextView, 24);
        sViewsWithIds.put(R.id.rankType3rdTextView, 25);
        sViewsWithIds.put(R.id.ownPosition, 26);
        sViewsWithIds.put(R.id.ownIv, 27);
        sViewsWithIds.put(R.id.ownStepCountTv, 28);
        sViewsWithIds.put(R.id.rankOwnTypeTv, 29);
        sViewsWithIds.put(R.id.noStepsIv, 30);
        sViewsWithIds.put(R.id.ownPositionTxt, 31);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ItemStepsRankingNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array by view ID through sViewsWithIds. The null argument means no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, null, sViewsWithIds));
    }
    private ItemStepsRankingNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order. For
        // example, R.id.allRanks maps to slot 4, and bindings[4] is passed first because allRanks
        // is the first view parameter. A cast to the wrong type fails with ClassCastException when
        // the binding is created.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[30]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[31]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[28]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[14]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[16]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[7]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[21]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[9]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[23]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[20]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[29]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[18]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[11]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[25]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[17]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[10]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[24]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[22]
            );
        // Slot 0 is the root LinearLayout. It is held only here because the superclass has no
        // field for it, and its tag is cleared once mapping is done.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Storing the binding under R.id.dataBinding lets it be fetched again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Starts the new binding with a pending rebind that requestRebind schedules.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock is held only while the flag is written, and requestRebind runs after it
                // is released.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the superclass got 0 local fields, so no
        // change is handled and the result is always false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the dirty flag. No view is updated because this class keeps no variables
            // to apply.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Keeps no variables, so the value is dropped and true is returned for any variableId.
        boolean variableSet = true;
        return variableSet;
    }
}
