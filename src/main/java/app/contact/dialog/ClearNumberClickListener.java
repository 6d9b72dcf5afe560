package app.contact.dialog;

import android.view.View;

import com.ixtevo.android.controlers.mycircle.dialog.ConfirmNumberDialog;

/**
 * Clears the text of the dialog's emailInput. numberInput is not changed.
 */
public final class ClearNumberClickListener implements View.OnClickListener {
    public final ConfirmNumberDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.emailInput.setText("");
    }

    public ClearNumberClickListener(ConfirmNumberDialog dialog) {
        this.dialog = dialog;
    }
}
