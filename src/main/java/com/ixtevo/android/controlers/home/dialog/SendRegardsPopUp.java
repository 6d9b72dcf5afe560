package com.ixtevo.android.controlers.home.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixtevo.android.R;

/**
 * Opened by the badge tab's info button: tells that the badges of the store are sent as regards to
 * members of one's circle.
 */
public class SendRegardsPopUp extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.send_regards)
                .setMessage(R.string.send_regards_info)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
