/*
 * Declares the QR code card binding. It holds the profile image, QR image and name and subtitle
 * text views, plus the ProfileQRCodeViewModel variable the implementation fills them from.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel;

public abstract class ItemQrCodeBinding extends ViewDataBinding {

    public final com.ixtevo.android.views.common.custom.GlideRoundImageView profileImage;
    public final android.widget.ImageView qrCodeImage;
    public final android.widget.TextView nameText;
    public final android.widget.TextView subtitleText;

    /**
     * Last value passed to setViewModel, read by the implementation at each pass; assigning it
     * directly sets no dirty bit and triggers no rebind.
     */
    public ProfileQRCodeViewModel mViewModel;

    public ItemQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixtevo.android.views.common.custom.GlideRoundImageView profileImage
        , android.widget.ImageView qrCodeImage
        , android.widget.TextView nameText
        , android.widget.TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileImage = profileImage;
        this.qrCodeImage = qrCodeImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(ProfileQRCodeViewModel viewModel);
}
