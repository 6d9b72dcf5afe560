/*
 * Concrete binding for the tallavo layout that only looks views up. mapBindings fills twenty
 * slots, with the root FrameLayout at 0 and nineteen id-matched views at 1 to 19, and the private
 * constructor casts each slot into the matching base field. The layout declares no variables or
 * expressions, so mDirtyFlags only records an outstanding invalidation. invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class FragmentTallavoBindingImpl extends FragmentTallavoBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids and field names do not always agree, so follow the slot: syncingView (2) becomes
        // syncingImage, todayTv (4) todayText, med_profile_iv (6) profileImage, previousImageView
        // (9) previousImage and medicationListImageButton (14) medicationListButton.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.syncingView, 2);
        sViewsWithIds.put(R.id.todayButton, 3);
        sViewsWithIds.put(R.id.todayTv, 4);
        sViewsWithIds.put(R.id.switchButton, 5);
        sViewsWithIds.put(R.id.med_profile_iv, 6);
        sViewsWithIds.put(R.id.topPanel, 7);
        sViewsWithIds.put(R.id.calendarMedView, 8);
        sViewsWithIds.put(R.id.previousImageView, 9);
        sViewsWithIds.put(R.id.dayDatesLayout, 10);
        sViewsWithIds.put(R.id.dayTextView, 11);
        sViewsWithIds.put(R.id.datesTextView, 12);
        sViewsWithIds.put(R.id.nextImageView, 13);
        sViewsWithIds.put(R.id.medicationListImageButton, 14);
        sViewsWithIds.put(R.id.medBoxArea, 15);
        sViewsWithIds.put(R.id.tallaVo, 16);
        sViewsWithIds.put(R.id.addMedBtn, 17);
        sViewsWithIds.put(R.id.syncingViewMedication, 18);
        sViewsWithIds.put(R.id.profileSwitch, 19);
    }

    public FragmentTallavoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is one past the highest slot, 19, which leaves slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private FragmentTallavoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.M2FloatingButton) bindings[17]
            , (android.widget.ImageButton) bindings[8]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[6]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (com.ixtevo.android.views.medicine.custom.Tallavo) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (com.ixtevo.android.views.common.custom.CustomProfileSwitch) bindings[19]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.ixtevo.android.views.medicine.custom.SyncingViewMedication) bindings[18]
            , (android.widget.FrameLayout) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            );
        // rootLayout is slot 0, the inflated root, so this is the only tag cleared; the other
        // views were placed by id.
        this.rootLayout.setTag(null);
        // Lets the binding be retrieved later from the root view through the dataBinding key.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: the field starts at all ones and this sets it to 0x1, so
                // hasPendingBindings returns true. After executeBindings it is 0, and
                // hasPendingBindings returns false.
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
            // With no variables, every id is answered true and nothing changes.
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
