/*
 * Declares the redeem-reward screen's binding base as public final view fields for the views
 * callers reach directly. These cover the close control, the image, the congratulation and
 * shippable sections, the redeem button and its progress, the code and shipment panels, and the
 * share control. The constructor receives every view positionally from the subclass and assigns
 * most of them to fields. Two fields are fed from parameters with different names, so a field name
 * does not always match its layout id.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.AdjustableImageView;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class RedeemRewardLayoutBinding extends ViewDataBinding {

    public final CustomRobotoTextView anyQueryText;
    /**
     * A separate ProgressBar from congratsProgress; the subclass fills this one from slot 23
     * (R.id.buttonProgress) and the other from slot 8.
     */
    public final ProgressBar buttonProgress;
    public final LinearLayout congratsLayout;
    public final CustomRobotoTextView congratsMessageText;
    public final ProgressBar congratsProgress;
    public final CustomRobotoTextView congratsText;
    public final ImageView crossButton;
    /**
     * Fed by the innerLayout parameter, which the subclass fills from slot 1, a view located by
     * tag rather than by id.
     */
    public final LinearLayout backgroundLayout;
    public final CustomRobotoTextView estimatedDeliveryText;
    public final CustomRobotoTextView froShipmentText;
    public final LinearLayout fullForm;
    /**
     * Typed as AdjustableImageView rather than ImageView, so callers can use that class's own
     * methods without casting.
     */
    public final AdjustableImageView image;
    public final CustomRobotoTextView redeemButton;
    public final LinearLayout redeemButtonLayout;
    public final LinearLayout redeemCodeLayout;
    public final CustomRobotoTextView redeemCodeText;
    public final CustomRobotoTextView redeemCondition;
    public final CustomRobotoTextView redeemDateText;
    public final LinearLayout redeemSuccessLayout;
    public final CustomRobotoTextView redeemedCodeText;
    public final LinearLayout redeemshipLayout;
    public final CustomRobotoTextView rewardAboutText;
    public final CustomRobotoTextView rewardForm;
    /**
     * Fed by the rewardFormDesc parameter: the view with id R.id.rewardFormDesc, slot 11 in the
     * subclass.
     */
    public final CustomRobotoTextView rewardSubtitleText;
    public final CustomRobotoTextView rewardUsage;
    public final CustomRobotoTextView rewardUsageBrand;
    public final CustomRobotoTextView rewardUsageDesc;
    /**
     * A FrameLayout, not a button widget; shareIcon and shareText are exposed as their own fields.
     */
    public final FrameLayout shareButton;
    public final ImageView shareIcon;
    public final CustomRobotoTextView shareText;
    public final CustomRobotoTextView shipToAddressText;
    public final CustomRobotoTextView shipToText;
    public final CustomRobotoTextView shippableConfirmation;
    public final CustomRobotoTextView shippableDesc;
    public final CustomRobotoTextView shippableItem;
    public final LinearLayout shippableLayout;
    public final CustomRobotoTextView shippingAddressText;
    public final CustomRobotoTextView showCodeText;
    public final CustomRobotoTextView statusText;
    public final CustomRobotoTextView trackingNumberText;

    /**
     * Parameters are matched by position. Inserting or reordering one here needs the same change
     * in the subclass's argument list, or a view lands in the wrong field. _localFieldCount is
     * passed to ViewDataBinding unchanged.
     */
    public RedeemRewardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomRobotoTextView anyQueryText, LinearLayout barCodeLayout, ProgressBar buttonProgress,
        LinearLayout congratsLayout, CustomRobotoTextView congratsMessageText, ProgressBar congratsProgress,
        CustomRobotoTextView congratsText, ImageView crossButton, LinearLayout innerLayout,
        CustomRobotoTextView estimatedDeliveryText, CustomRobotoTextView froShipmentText, LinearLayout fullForm,
        AdjustableImageView image, LinearLayout maxAnimLayout, CustomRobotoTextView redeemButton,
        LinearLayout redeemButtonLayout, LinearLayout redeemCodeLayout, CustomRobotoTextView redeemCodeText,
        CustomRobotoTextView redeemCondition, CustomRobotoTextView redeemDateText, LinearLayout redeemSuccessLayout,
        CustomRobotoTextView redeemedCodeText, LinearLayout redeemshipLayout, CustomRobotoTextView rewardAboutText,
        CustomRobotoTextView rewardForm, CustomRobotoTextView rewardFormDesc, CustomRobotoTextView rewardUsage,
        CustomRobotoTextView rewardUsageBrand, CustomRobotoTextView rewardUsageDesc, FrameLayout shareButton,
        ImageView shareIcon, CustomRobotoTextView shareText, CustomRobotoTextView shipToAddressText,
        CustomRobotoTextView shipToText, CustomRobotoTextView shippableConfirmation,
        CustomRobotoTextView shippableDesc, CustomRobotoTextView shippableItem, LinearLayout shippableLayout,
        CustomRobotoTextView shippingAddressText, CustomRobotoTextView showCodeText, CustomRobotoTextView statusText,
        CustomRobotoTextView trackingNumberText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anyQueryText = anyQueryText;
        this.buttonProgress = buttonProgress;
        this.congratsLayout = congratsLayout;
        this.congratsMessageText = congratsMessageText;
        this.congratsProgress = congratsProgress;
        this.congratsText = congratsText;
        this.crossButton = crossButton;
        this.backgroundLayout = innerLayout;
        this.estimatedDeliveryText = estimatedDeliveryText;
        this.froShipmentText = froShipmentText;
        this.fullForm = fullForm;
        this.image = image;
        this.redeemButton = redeemButton;
        this.redeemButtonLayout = redeemButtonLayout;
        this.redeemCodeLayout = redeemCodeLayout;
        this.redeemCodeText = redeemCodeText;
        this.redeemCondition = redeemCondition;
        this.redeemDateText = redeemDateText;
        this.redeemSuccessLayout = redeemSuccessLayout;
        this.redeemedCodeText = redeemedCodeText;
        this.redeemshipLayout = redeemshipLayout;
        this.rewardAboutText = rewardAboutText;
        this.rewardForm = rewardForm;
        this.rewardSubtitleText = rewardFormDesc;
        this.rewardUsage = rewardUsage;
        this.rewardUsageBrand = rewardUsageBrand;
        this.rewardUsageDesc = rewardUsageDesc;
        this.shareButton = shareButton;
        this.shareIcon = shareIcon;
        this.shareText = shareText;
        this.shipToAddressText = shipToAddressText;
        this.shipToText = shipToText;
        this.shippableConfirmation = shippableConfirmation;
        this.shippableDesc = shippableDesc;
        this.shippableItem = shippableItem;
        this.shippableLayout = shippableLayout;
        this.shippingAddressText = shippingAddressText;
        this.showCodeText = showCodeText;
        this.statusText = statusText;
        this.trackingNumberText = trackingNumberText;
    }

}
