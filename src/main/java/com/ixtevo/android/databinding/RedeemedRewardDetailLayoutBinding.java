/*
 * Declares the redeemed-reward detail screen's binding base as public final view fields. These
 * cover the close control, the image, the reward description texts, the redeem code and shipment
 * panels, the status and date texts, and the share control. The subclass supplies every view by
 * position, and the constructor assigns each field once. One field, formattedAddressText, is fed
 * from a parameter with a different name, so its layout id is shippingAddressText.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.AdjustableImageView;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class RedeemedRewardDetailLayoutBinding extends ViewDataBinding {

    public final CustomRobotoTextView anyQueryText;
    /**
     * Filled from R.id.carrierText, slot 19 in the subclass.
     */
    public final CustomRobotoTextView carrierText;
    public final ImageView crossButton;
    /**
     * Keeps the innerLayout name, unlike the reward layout's base, which calls the same parameter
     * backgroundLayout; the subclass fills it from slot 1.
     */
    public final LinearLayout innerLayout;
    public final CustomRobotoTextView estimatedDeliveryText;
    public final CustomRobotoTextView froShipmentText;
    public final LinearLayout fullForm;
    public final AdjustableImageView image;
    public final LinearLayout redeemCodeLayout;
    public final CustomRobotoTextView redeemCodeText;
    public final CustomRobotoTextView redeemDateText;
    public final CustomRobotoTextView redeemedCodeText;
    public final LinearLayout redeemshipLayout;
    public final CustomRobotoTextView rewardAboutText;
    public final CustomRobotoTextView rewardForm;
    public final CustomRobotoTextView rewardFormDesc;
    public final CustomRobotoTextView rewardUsage;
    public final CustomRobotoTextView rewardUsageBrand;
    public final CustomRobotoTextView rewardUsageDesc;
    public final FrameLayout shareButton;
    public final ImageView shareIcon;
    public final CustomRobotoTextView shareText;
    public final CustomRobotoTextView shipToAddressText;
    /**
     * Holds the view with id R.id.shippingAddressText (slot 23 in the subclass) under a different
     * field name.
     */
    public final CustomRobotoTextView formattedAddressText;
    public final CustomRobotoTextView showCodeText;
    public final CustomRobotoTextView statusText;
    public final CustomRobotoTextView trackingNumberText;

    /**
     * Views arrive by position, so any change to this parameter order needs the same change to the
     * casts in the subclass constructor. _localFieldCount goes to ViewDataBinding unchanged.
     */
    public RedeemedRewardDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomRobotoTextView anyQueryText, LinearLayout barCodeLayout, CustomRobotoTextView carrierText,
        ImageView crossButton, LinearLayout innerLayout, CustomRobotoTextView estimatedDeliveryText,
        CustomRobotoTextView froShipmentText, LinearLayout fullForm, AdjustableImageView image,
        LinearLayout redeemCodeLayout, CustomRobotoTextView redeemCodeText, CustomRobotoTextView redeemDateText,
        LinearLayout redeemSuccessLayout, CustomRobotoTextView redeemedCodeText, LinearLayout redeemshipLayout,
        CustomRobotoTextView rewardAboutText, CustomRobotoTextView rewardForm, CustomRobotoTextView rewardFormDesc,
        CustomRobotoTextView rewardUsage, CustomRobotoTextView rewardUsageBrand, CustomRobotoTextView rewardUsageDesc,
        FrameLayout shareButton, ImageView shareIcon, CustomRobotoTextView shareText,
        CustomRobotoTextView shipToAddressText, CustomRobotoTextView shippingAddressText,
        CustomRobotoTextView showCodeText, CustomRobotoTextView statusText,
        CustomRobotoTextView trackingNumberText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anyQueryText = anyQueryText;
        this.carrierText = carrierText;
        this.crossButton = crossButton;
        this.innerLayout = innerLayout;
        this.estimatedDeliveryText = estimatedDeliveryText;
        this.froShipmentText = froShipmentText;
        this.fullForm = fullForm;
        this.image = image;
        this.redeemCodeLayout = redeemCodeLayout;
        this.redeemCodeText = redeemCodeText;
        this.redeemDateText = redeemDateText;
        this.redeemedCodeText = redeemedCodeText;
        this.redeemshipLayout = redeemshipLayout;
        this.rewardAboutText = rewardAboutText;
        this.rewardForm = rewardForm;
        this.rewardFormDesc = rewardFormDesc;
        this.rewardUsage = rewardUsage;
        this.rewardUsageBrand = rewardUsageBrand;
        this.rewardUsageDesc = rewardUsageDesc;
        this.shareButton = shareButton;
        this.shareIcon = shareIcon;
        this.shareText = shareText;
        this.shipToAddressText = shipToAddressText;
        this.formattedAddressText = shippingAddressText;
        this.showCodeText = showCodeText;
        this.statusText = statusText;
        this.trackingNumberText = trackingNumberText;
    }

}
