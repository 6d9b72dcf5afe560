package app.contact.dialog;

import android.view.View;

import com.ixtevo.android.controlers.mycircle.dialog.ConfirmNumberDialog;

/**
 * Clears the text of the dialog's emailEt. phoneNumberEt is not changed.
 */
public final class ClearEmailClickListener implements View.OnClickListener {
    public final ConfirmNumberDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.emailEt.setText("");
    }

    public ClearEmailClickListener(ConfirmNumberDialog dialog) {
        this.dialog = dialog;
    }
}
