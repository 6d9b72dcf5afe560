/*
 * Exposes the share-profile-QR views to callers: a round profile image, the QR code image, an info
 * text and two plain image views. It also holds a ProfileQRCodeViewModel slot that the
 * implementation fills through setViewModel and reads when it binds.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public abstract class LayoutShareProfileQrCodeBinding extends ViewDataBinding {
    public final ImageView badgeImage;
    public final ImageView frameImage;
    public final TextView infoText;
    public final ImageView qrCodeImage;
    public final GlideRoundImageView profileImage;
    /**
     * Set through setViewModel, which also marks the binding dirty; assigning this field directly
     * schedules no rebind.
     */
    public ProfileQRCodeViewModel mViewModel;

    public LayoutShareProfileQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView2, GlideRoundImageView profileImage, ImageView imageView27, ImageView imageView28,
            ImageView qrCodeImage, TextView infoText) {
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter named imageView28 becomes badgeImage and imageView27 becomes frameImage.
        // The implementation feeds them slots 5 and 6, the views with ids imageView28 and
        // imageView27.
        this.badgeImage = imageView28;
        this.frameImage = imageView27;
        this.infoText = infoText;
        this.qrCodeImage = qrCodeImage;
        this.profileImage = profileImage;
    }
    public abstract void setViewModel(ProfileQRCodeViewModel viewModel);
}
