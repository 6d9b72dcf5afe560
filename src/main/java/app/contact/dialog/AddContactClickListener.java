package app.contact.dialog;

import android.view.View;

import com.ixtevo.android.controlers.mycircle.dialog.AddNewContactDialog;

/**
 * Lets another view trigger the dialog's add-to-contacts check box, so that box's click handling is
 * reused.
 */
public final class AddContactClickListener implements View.OnClickListener {
    public final AddNewContactDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.checkBox.performClick();
    }

    public AddContactClickListener(AddNewContactDialog dialog) {
        this.dialog = dialog;
    }
}
