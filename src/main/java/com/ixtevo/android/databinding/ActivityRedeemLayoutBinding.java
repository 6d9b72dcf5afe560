/*
 * Declares the typed view holder for the redeem screen. It exposes the close button, a divider
 * view, two plain views with ids and three included layouts as bindings. The concrete subclass
 * maps the hierarchy and calls the constructor once; the final fields are set there and read
 * directly by callers.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.AdjustableImageView;

public abstract class ActivityRedeemLayoutBinding extends ViewDataBinding {

    public final ImageView crossButton;
    public final View detailsLine;
    /**
     * These three are nested bindings for included layouts; the subclass observes them as local
     * fields and passes invalidation and execution on to them.
     */
    public final ItemShippingIntroBinding shippingIntroBinding;
    public final ItemShippingInformationBinding shippingInformationBinding;
    public final View include3;
    public final View include4;
    public final RedeemFooterViewLayoutBinding footerBinding;

    /**
     * Runs the base constructor with the subclass's local field count before assigning the final
     * fields.
     */
    public ActivityRedeemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       AdjustableImageView bannerImage, Barrier barrier9,
                                       ImageView crossButton, View detailsLine, Group group,
                                       FrameLayout header, ItemShippingIntroBinding shippingIntroBinding,
                                       ItemShippingInformationBinding shippingInformationBinding,
                                       View include3, View include4,
                                       RedeemFooterViewLayoutBinding footerBinding,
                                       TextView rewardDetailTextView, NestedScrollView scroll,
                                       TextView textView18, TextView textView19, TextView textView25,
                                       TextView textView35, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);

        this.crossButton = crossButton;
        this.detailsLine = detailsLine;
        this.shippingIntroBinding = shippingIntroBinding;
        this.shippingInformationBinding = shippingInformationBinding;
        this.include3 = include3;
        this.include4 = include4;
        this.footerBinding = footerBinding;
    }
}
