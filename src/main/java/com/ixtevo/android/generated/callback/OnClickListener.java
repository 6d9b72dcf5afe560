package com.ixtevo.android.generated.callback;

import android.view.View;

import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel;
import com.ixtevo.android.databinding.FragmentProfileQrCodeBinding;
import com.ixtevo.android.databinding.FragmentProfileQrCodeBindingImpl;

/**
 * Single click listener shared by several views; mSourceId says which view was clicked and so
 * which view model action runs.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    /**
     * mListener must be a FragmentProfileQrCodeBindingImpl, or the cast throws ClassCastException.
     * Ids 1 and 3 both run the primary action, and 2 and 4 the secondary. Any other id, or a null
     * model, makes the click do nothing.
     */
    @Override
    public void onClick(android.view.View callbackArg_0) {
        // Forward the click to the bound view model according to the source id
        FragmentProfileQrCodeBinding binding = (FragmentProfileQrCodeBindingImpl) mListener;
        switch (mSourceId) {
            case 1: {
                ProfileQRCodeViewModel model = binding.mModel;
                if (model != null) {
                    model.onPrimaryActionClick();
                }
                break;
            }
            case 2: {
                ProfileQRCodeViewModel model = binding.mModel;
                if (model != null) {
                    model.onSecondaryActionClick();
                }
                break;
            }
            case 3: {
                ProfileQRCodeViewModel model = binding.mModel;
                if (model != null) {
                    model.onPrimaryActionClick();
                }
                break;
            }
            case 4: {
                ProfileQRCodeViewModel model = binding.mModel;
                if (model != null) {
                    model.onSecondaryActionClick();
                }
                break;
            }
        }
    }

    public interface Listener {
    }

}
