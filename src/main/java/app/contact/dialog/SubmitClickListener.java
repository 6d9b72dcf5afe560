/*
 * Validates what the user entered in the confirm dialog, with the check chosen by its dialogType,
 * and passes the result to the dialog's contact listener. Mode 11 cleans and checks a phone
 * number, mode 12 takes an e-mail, mode 13 passes fbId, and any other mode passes nothing. On
 * success the dialog is dismissed and the listener then gets the dialog's activities. When a check
 * fails, a toast is shown and the dialog stays open.
 */
package app.contact.dialog;

import android.view.View;
import android.widget.Toast;

import app.util.CommonHelper;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.mycircle.dialog.ConfirmNumberDialog;
import com.ixtevo.android.utilities.InvitationHelper;
import com.ixtevo.android.utilities.UtilCommon;

/**
 * Checks the entry for the dialog's dialogType and hands it to the contact listener. The dialog
 * closes only when done is set.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final ConfirmNumberDialog dialog;

    @Override
    public final void onClick(View view) {
        int mode = dialog.dialogType;
        boolean done = false;
        // A blank or whitespace-only field is rejected before any cleaning, with the same toast as
        // an invalid number.
        if (mode == 11) {
            // Phone number entry
            if (UtilCommon.isNullOrEmpty(dialog.phoneNumberEt.getText().toString().trim())) {
                Toast.makeText(dialog.getActivity(), dialog.getString(R.string.str_provide_valid_number), Toast.LENGTH_SHORT).show();
            } else {
                // Leading zeros are dropped unless the text is all zeros, then every non-digit is
                // removed, so "0171 234" becomes "171234" and "000" becomes "0". The cleaned
                // digits are written back to the field.
                String number = dialog.phoneNumberEt.getText().toString().trim().replaceFirst("^0+(?!$)", "").replaceAll("[\\D]", "")
                        .replace(" ", "");
                dialog.phoneNumberEt.setText(number);
                // code drops the plus for InvitationHelper's check, while fullNumber is built from
                // the country code with its plus and the cleaned digits, and is what the listener
                // receives.
                String code = dialog.countryCode.replace("+", "");
                String fullNumber = CommonHelper.appendAndBuild(new StringBuilder(), dialog.countryCode, number);
                if (!InvitationHelper.isValidPhoneNumber(code, number)) {
                    Toast.makeText(dialog.getActivity(), dialog.getString(R.string.str_provide_valid_number), Toast.LENGTH_SHORT).show();
                } else {
                    ConfirmNumberDialog.contactSelectedListener listener = dialog.contactListener;
                    if (listener != null) {
                        listener.onContactSelected(fullNumber);
                    }
                    done = true;
                }
            }
        } else if (mode == 12) {
            // E-mail entry
            String email = dialog.emailEt.getText().toString().trim();
            if (UtilCommon.isNullOrEmpty(email)) {
                Toast.makeText(dialog.getActivity(), dialog.getString(R.string.str_please_provide_a_valid_email_address), Toast.LENGTH_SHORT)
                        .show();
            } else {
                // The address is only trimmed and lower-cased; any non-empty text is accepted
                // without a format check.
                String lowerEmail = email.toLowerCase();
                ConfirmNumberDialog.contactSelectedListener listener = dialog.contactListener;
                if (listener != null) {
                    listener.onContactSelected(lowerEmail);
                }
                done = true;
            }
        } else {
            // Every other mode closes the dialog, but only mode 13 reports fbId first.
            if (mode == 13) {
                ConfirmNumberDialog.contactSelectedListener listener = dialog.contactListener;
                if (listener != null) {
                    listener.onContactSelected(dialog.fbId);
                }
            }
            done = true;
        }
        // onContactSelected always runs before the dismissal and onActivityDataChanged.
        if (done) {
            dialog.dismissAllowingStateLoss();
            ConfirmNumberDialog.contactSelectedListener listener = dialog.contactListener;
            if (listener != null) {
                listener.onActivityDataChanged(dialog.activities);
            }
        }
    }

    public SubmitClickListener(ConfirmNumberDialog dialog) {
        this.dialog = dialog;
    }
}
