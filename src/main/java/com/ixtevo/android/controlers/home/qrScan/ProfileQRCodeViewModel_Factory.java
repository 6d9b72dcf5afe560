/*
 * Builds a ProfileQRCodeViewModel whenever get() is called, taking one value from each of the
 * three held providers and passing them to the constructor in dispatcher, file manager, repository
 * order.
 */
package com.ixtevo.android.controlers.home.qrScan;

import com.ixtevo.android.data.AppDispatcher;
import com.ixtevo.android.repository.QRCodeRepo;
import com.ixtevo.android.utilities.managers.AppFileManager;

import javax.inject.Provider;

public final class ProfileQRCodeViewModel_Factory implements Provider<ProfileQRCodeViewModel> {
  public final Provider<AppDispatcher> dispatcherProvider;

  public final Provider<AppFileManager> fileManagerProvider;

  public final Provider<QRCodeRepo> qrCodeRepoProvider;

  public ProfileQRCodeViewModel_Factory(
      Provider<AppDispatcher> dispatcherProvider,
      Provider<AppFileManager> fileManagerProvider,
      Provider<QRCodeRepo> qrCodeRepoProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.qrCodeRepoProvider = qrCodeRepoProvider;
  }

  @Override
  public ProfileQRCodeViewModel get() {
    // The providers are read here and not in the constructor, so each new view model gets whatever
    // they return at the time of the call.
    return new ProfileQRCodeViewModel(dispatcherProvider.get(), fileManagerProvider.get(), qrCodeRepoProvider.get());
  }
}
