/*
 * Abstract view holder for the profile QR code screen. It keeps final references to the card, the
 * QR and logo images and the two texts, and a bindable view model slot that the implementation
 * fills through setViewModel. The constructor forwards the root and counts to ViewDataBinding and
 * then copies the views into fields.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel;
import com.ixtevo.android.views.common.custom.AppWarningView;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class FragmentProfileQrCodeBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final CardView qrCard;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * The implementation reads this field when bindings run. Set it through setViewModel, because
   * assigning the field directly neither flags the change nor schedules a rebind.
   */
  @Bindable
  public ProfileQRCodeViewModel viewModel;

  public FragmentProfileQrCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView qrCard, ImageView qrCodeImage, ImageView logoImage,
      TextView primaryText, AppWarningView networkRefresher, TextView secondaryText,
      CustomRobotoTextView titleTextView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrCard = qrCard;
    this.qrCodeImage = qrCodeImage;
    this.logoImage = logoImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setViewModel(@Nullable ProfileQRCodeViewModel viewModel);
}
