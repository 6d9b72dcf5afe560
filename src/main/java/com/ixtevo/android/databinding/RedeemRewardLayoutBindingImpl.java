/*
 * Builds the redeem-reward binding from an inflated view tree without binding any data.
 * mapBindings fills a 43-slot array from the id table and the views' tags, the private constructor
 * casts each slot into the superclass's positional parameters, and the remaining methods only
 * maintain the dirty flag. Slots 0 and 1 have no id entry: slot 0 is kept here as mboundView0 and
 * slot 1 becomes the superclass's backgroundLayout. Both have their tags cleared once resolved.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.AdjustableImageView;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class RedeemRewardLayoutBindingImpl extends RedeemRewardLayoutBinding  {

    /**
     * Slots run from 2 to 42 in id order. For example, R.id.shareText takes slot 42, the last, and
     * R.id.rewardFormDesc takes slot 11, which the constructor passes on as the superclass's
     * rewardSubtitleText.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.crossButton, 2);
        sViewsWithIds.put(R.id.fullForm, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.congratsLayout, 5);
        sViewsWithIds.put(R.id.congratsText, 6);
        sViewsWithIds.put(R.id.congratsMessageText, 7);
        sViewsWithIds.put(R.id.congratsProgress, 8);
        sViewsWithIds.put(R.id.maxAnimLayout, 9);
        sViewsWithIds.put(R.id.rewardForm, 10);
        sViewsWithIds.put(R.id.rewardFormDesc, 11);
        sViewsWithIds.put(R.id.rewardUsage, 12);
        sViewsWithIds.put(R.id.rewardUsageBrand, 13);
        sViewsWithIds.put(R.id.rewardUsageDesc, 14);
        sViewsWithIds.put(R.id.rewardAboutText, 15);
        sViewsWithIds.put(R.id.redeemButtonLayout, 16);
        sViewsWithIds.put(R.id.redeemCondition, 17);
        sViewsWithIds.put(R.id.shippableLayout, 18);
        sViewsWithIds.put(R.id.shippableItem, 19);
        sViewsWithIds.put(R.id.shippableDesc, 20);
        sViewsWithIds.put(R.id.shippableConfirmation, 21);
        sViewsWithIds.put(R.id.redeemButton, 22);
        sViewsWithIds.put(R.id.buttonProgress, 23);
        sViewsWithIds.put(R.id.redeemSuccessLayout, 24);
        sViewsWithIds.put(R.id.redeemCodeLayout, 25);
        sViewsWithIds.put(R.id.redeemedCodeText, 26);
        sViewsWithIds.put(R.id.redeemCodeText, 27);
        sViewsWithIds.put(R.id.barCodeLayout, 28);
        sViewsWithIds.put(R.id.showCodeText, 29);
        sViewsWithIds.put(R.id.redeemshipLayout, 30);
        sViewsWithIds.put(R.id.froShipmentText, 31);
        sViewsWithIds.put(R.id.shipToText, 32);
        sViewsWithIds.put(R.id.trackingNumberText, 33);
        sViewsWithIds.put(R.id.estimatedDeliveryText, 34);
        sViewsWithIds.put(R.id.shipToAddressText, 35);
        sViewsWithIds.put(R.id.shippingAddressText, 36);
        sViewsWithIds.put(R.id.anyQueryText, 37);
        sViewsWithIds.put(R.id.statusText, 38);
        sViewsWithIds.put(R.id.redeemDateText, 39);
        sViewsWithIds.put(R.id.shareButton, 40);
        sViewsWithIds.put(R.id.shareIcon, 41);
        sViewsWithIds.put(R.id.shareText, 42);
    }
    /**
     * Starts at -1, so hasPendingBindings is true even before the constructor's invalidateAll
     * runs.
     */
    public long mDirtyFlags = -1L;
    /**
     * The root LinearLayout from slot 0; the superclass has no field for it, so only this class
     * holds it.
     */
    public final LinearLayout mboundView0;

    public RedeemRewardLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 43 is one more than the highest slot, 42; a smaller count would leave no room for the
        // last views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, null, sViewsWithIds));
    }
    private RedeemRewardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. Slot 37 comes first because
        // anyQueryText is the first parameter, and slots 28 and 9 fill the barCodeLayout and
        // maxAnimLayout parameters.
        super(bindingComponent, root, 0
            , (CustomRobotoTextView) bindings[37]
            , (LinearLayout) bindings[28]
            , (ProgressBar) bindings[23]
            , (LinearLayout) bindings[5]
            , (CustomRobotoTextView) bindings[7]
            , (ProgressBar) bindings[8]
            , (CustomRobotoTextView) bindings[6]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (CustomRobotoTextView) bindings[34]
            , (CustomRobotoTextView) bindings[31]
            , (LinearLayout) bindings[3]
            , (AdjustableImageView) bindings[4]
            , (LinearLayout) bindings[9]
            , (CustomRobotoTextView) bindings[22]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[25]
            , (CustomRobotoTextView) bindings[27]
            , (CustomRobotoTextView) bindings[17]
            , (CustomRobotoTextView) bindings[39]
            , (LinearLayout) bindings[24]
            , (CustomRobotoTextView) bindings[26]
            , (LinearLayout) bindings[30]
            , (CustomRobotoTextView) bindings[15]
            , (CustomRobotoTextView) bindings[10]
            , (CustomRobotoTextView) bindings[11]
            , (CustomRobotoTextView) bindings[12]
            , (CustomRobotoTextView) bindings[13]
            , (CustomRobotoTextView) bindings[14]
            , (FrameLayout) bindings[40]
            , (ImageView) bindings[41]
            , (CustomRobotoTextView) bindings[42]
            , (CustomRobotoTextView) bindings[35]
            , (CustomRobotoTextView) bindings[32]
            , (CustomRobotoTextView) bindings[21]
            , (CustomRobotoTextView) bindings[20]
            , (CustomRobotoTextView) bindings[19]
            , (LinearLayout) bindings[18]
            , (CustomRobotoTextView) bindings[36]
            , (CustomRobotoTextView) bindings[29]
            , (CustomRobotoTextView) bindings[38]
            , (CustomRobotoTextView) bindings[33]
            );
        // Clears the tags of the two views found by tag, now that they have been resolved.
        this.backgroundLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores the binding on the root view under R.id.dataBinding so it can be looked up from
        // that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks a pending pass; there is no per-variable state to track.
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
        // Always false: the binding was built with zero local fields, so nothing is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass, because no view value comes from a variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, because this binding has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }
}
