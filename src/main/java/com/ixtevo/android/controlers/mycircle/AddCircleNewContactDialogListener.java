package com.ixtevo.android.controlers.mycircle;

import com.ixtevo.android.controlers.mycircle.dialog.AddNewContactDialog;

/**
 * The listener AddCircleActivity hands to AddNewContactDialog. It carries the activity the dialog
 * writes the new contact into, and the ProfileConnection.ContactType code (1 e-mail, 4 phone) of
 * the address the dialog offers to save.
 */
public final class AddCircleNewContactDialogListener implements AddNewContactDialog.OnDialogActionListerner {
    public final AddCircleActivity activity;
    public final int contactType;

    public AddCircleNewContactDialogListener(AddCircleActivity activity, int contactType) {
        this.activity = activity;
        this.contactType = contactType;
    }
}
