/*
 * Resolves the redeemed-reward detail layout into its binding without binding any data.
 * mapBindings fills a 30-slot array, the private constructor casts slots into the superclass's
 * positional parameters, and the remaining methods only track through mDirtyFlags whether a pass
 * is pending. Slots 0 and 1 have no id entry: slot 0 becomes mboundView0 and slot 1 the
 * superclass's innerLayout, and both have their tags cleared.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.AdjustableImageView;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class RedeemedRewardDetailLayoutBindingImpl extends RedeemedRewardDetailLayoutBinding  {

    /**
     * Slots 2 to 29 are filled by id. For example, R.id.shippingAddressText goes to slot 23, which
     * the constructor passes as the parameter the superclass stores in formattedAddressText.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.crossButton, 2);
        sViewsWithIds.put(R.id.fullForm, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.rewardForm, 5);
        sViewsWithIds.put(R.id.rewardFormDesc, 6);
        sViewsWithIds.put(R.id.rewardUsage, 7);
        sViewsWithIds.put(R.id.rewardUsageBrand, 8);
        sViewsWithIds.put(R.id.rewardUsageDesc, 9);
        sViewsWithIds.put(R.id.rewardAboutText, 10);
        sViewsWithIds.put(R.id.redeemSuccessLayout, 11);
        sViewsWithIds.put(R.id.redeemCodeLayout, 12);
        sViewsWithIds.put(R.id.redeemedCodeText, 13);
        sViewsWithIds.put(R.id.redeemCodeText, 14);
        sViewsWithIds.put(R.id.barCodeLayout, 15);
        sViewsWithIds.put(R.id.showCodeText, 16);
        sViewsWithIds.put(R.id.redeemshipLayout, 17);
        sViewsWithIds.put(R.id.froShipmentText, 18);
        sViewsWithIds.put(R.id.carrierText, 19);
        sViewsWithIds.put(R.id.trackingNumberText, 20);
        sViewsWithIds.put(R.id.estimatedDeliveryText, 21);
        sViewsWithIds.put(R.id.shipToAddressText, 22);
        sViewsWithIds.put(R.id.shippingAddressText, 23);
        sViewsWithIds.put(R.id.anyQueryText, 24);
        sViewsWithIds.put(R.id.statusText, 25);
        sViewsWithIds.put(R.id.redeemDateText, 26);
        sViewsWithIds.put(R.id.shareButton, 27);
        sViewsWithIds.put(R.id.shareIcon, 28);
        sViewsWithIds.put(R.id.shareText, 29);
    }
    /**
     * Starts at -1, so a pass is pending from creation even before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;
    /**
     * The root LinearLayout from slot 0, held only by this class.
     */
    public final LinearLayout mboundView0;

    public RedeemedRewardDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 30 is one more than the highest slot, 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    private RedeemedRewardDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow parameter order, not slot order: slot 24 (anyQueryText) leads, and slot 15
        // fills the barCodeLayout parameter.
        super(bindingComponent, root, 0
            , (CustomRobotoTextView) bindings[24]
            , (LinearLayout) bindings[15]
            , (CustomRobotoTextView) bindings[19]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (CustomRobotoTextView) bindings[21]
            , (CustomRobotoTextView) bindings[18]
            , (LinearLayout) bindings[3]
            , (AdjustableImageView) bindings[4]
            , (LinearLayout) bindings[12]
            , (CustomRobotoTextView) bindings[14]
            , (CustomRobotoTextView) bindings[26]
            , (LinearLayout) bindings[11]
            , (CustomRobotoTextView) bindings[13]
            , (LinearLayout) bindings[17]
            , (CustomRobotoTextView) bindings[10]
            , (CustomRobotoTextView) bindings[5]
            , (CustomRobotoTextView) bindings[6]
            , (CustomRobotoTextView) bindings[7]
            , (CustomRobotoTextView) bindings[8]
            , (CustomRobotoTextView) bindings[9]
            , (FrameLayout) bindings[27]
            , (ImageView) bindings[28]
            , (CustomRobotoTextView) bindings[29]
            , (CustomRobotoTextView) bindings[22]
            , (CustomRobotoTextView) bindings[23]
            , (CustomRobotoTextView) bindings[16]
            , (CustomRobotoTextView) bindings[25]
            , (CustomRobotoTextView) bindings[20]
            );
        // Clears the tags of the two views found by tag, now that they have been resolved.
        this.innerLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks a pending pass; nothing finer is tracked.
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
        // Always false, because zero local fields were registered.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass, because no view value depends on a variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing, because this binding has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }
}
