package app.contact.dialog;

import android.view.View;

import com.ixtevo.android.controlers.mycircle.dialog.ConfirmNumberDialog;

/**
 * Clears the text of the dialog's numberInput. emailInput is not changed.
 */
public final class ClearEmailClickListener implements View.OnClickListener {
    public final ConfirmNumberDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.numberInput.setText("");
    }

    public ClearEmailClickListener(ConfirmNumberDialog dialog) {
        this.dialog = dialog;
    }
}
