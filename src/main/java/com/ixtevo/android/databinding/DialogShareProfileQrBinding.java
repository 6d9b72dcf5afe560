/*
 * Base binding for the share-profile QR dialog. It wraps an included
 * LayoutShareProfileQrCodeBinding and exposes a ProfileQRCodeViewModel variable. The constructor
 * keeps the included binding. Subclasses implement setViewModel, and viewModel is a public,
 * non-final field.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel;

public abstract class DialogShareProfileQrBinding extends ViewDataBinding {
    public ProfileQRCodeViewModel   viewModel;
    public final LayoutShareProfileQrCodeBinding shareProfileQrCodeLayout;

    public DialogShareProfileQrBinding(Object bindingComponent, View rootView, int localFieldCount
            , LayoutShareProfileQrCodeBinding shareProfileQrCodeLayout
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.shareProfileQrCodeLayout = shareProfileQrCodeLayout;
    }

    public static final int placeholderId = 0;
    public abstract void setViewModel(com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel ViewModel);
}
