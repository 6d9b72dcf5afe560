package com.ixtevo.android.controlers.home.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixtevo.android.R;

/**
 * Tells the member that the reward cannot be shipped now (redeem refused with code 58).
 */
public class ShippingWarningDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.currently_unavailable_details)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
