package app.contact.dialog;

import android.view.View;

import com.ixtevo.android.controlers.mycircle.dialog.ConfirmNumberDialog;

/**
 * Clears the text of the dialog's phoneNumberEt. emailEt is not changed.
 */
public final class ClearNumberClickListener implements View.OnClickListener {
    public final ConfirmNumberDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.phoneNumberEt.setText("");
    }

    public ClearNumberClickListener(ConfirmNumberDialog dialog) {
        this.dialog = dialog;
    }
}
