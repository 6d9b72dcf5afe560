/*
 * Asks for a name for the address held in contactName, with a checkbox to also save it to the
 * device contacts. contactName must be set before the dialog is created, because it is shown in
 * the text view. The yes button writes the address, the name and the email flag into the
 * AddCircleActivity reached through the listener. It then either saves the contact or requests
 * WRITE_CONTACTS. The submitted flag, reset when the dialog is built and set only by yes, decides
 * what happens on dismissal. Closing without submitting finishes the listener's activity.
 */
package com.ixtevo.android.controlers.mycircle.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.mycircle.AddCircleActivity;
import com.ixtevo.android.controlers.mycircle.AddCircleNewContactDialogListener;
import com.ixtevo.android.models.common.ProfileConnection;
import com.ixtevo.android.utilities.ProfileConnectionHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.utilities.managers.PermissionManagerActivity;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import app.contact.dialog.AddContactClickListener;

/**
 * Asks for a name for a new contact address and can save it to the device contacts. Every handler
 * casts actionListener to AddCircleNewContactDialogListener, so any other listener type fails at the cast.
 */
public class AddNewContactDialog extends DialogFragment {

    public EditText nameEditText;
    public TextView contactTextView;
    public TextView yesButton;
    public TextView noButton;

    public interface OnDialogActionListerner {
    }

    public String contactName;

    public OnDialogActionListerner actionListener;
    public CheckBox checkBox;
    /**
     * True only after the yes button, which stops onDismiss and onCancel from finishing the host
     * activity.
     */
    public boolean submitted;
    public LinearLayout checkLayout;

    public AddNewContactDialog() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.add_new_contact_dialog, null);
        contactTextView = view.findViewById(R.id.contactTV);
        nameEditText = view.findViewById(R.id.nameET);
        contactTextView.setText(contactName);
        checkBox = view.findViewById(R.id.check);
        checkLayout = view.findViewById(R.id.checkLay);
        checkLayout.setOnClickListener(new AddContactClickListener(this));


        yesButton = view.findViewById(R.id.yesButton);
        yesButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                // Set before dismiss() so the onDismiss that follows sees a submitted dialog and
                // leaves the activity open.
                submitted = true;
                nameEditText.clearFocus();
                if (null != actionListener) {
                    String inputName = nameEditText.getText().toString().trim();
                    String address = contactName;
                    boolean saveContact = checkBox.isChecked();
                    AddCircleNewContactDialogListener circleListener = (AddCircleNewContactDialogListener) actionListener;
                    ViewUtilities.hideKeyboard(circleListener.activity);
                    AddCircleActivity activity = circleListener.activity;
                    activity.contactValue = address;
                    activity.isEmailContact = circleListener.contactType == ProfileConnection.ContactType.Email;
                    // Fall back to the contact address when no name was entered
                    if (UtilCommon.isNullOrBlank(inputName)) {
                        activity.contactName = address;
                    } else {
                        activity.contactName = inputName;
                    }
                    // The contact is written only with WRITE_CONTACTS granted. Otherwise
                    // permission is requested and the activity saves it from the values set above
                    // once granted. A returned id of -1 skips addPhoneContact.
                    if (saveContact) {
                        if (PermissionManagerActivity.hasPermission(activity.permissionManager.context,
                                "android.permission.WRITE_CONTACTS")) {
                            long contactId = ProfileConnectionHelper.addContact(activity, activity.contactValue,
                                    activity.contactName, circleListener.contactType);
                            // A new contact is passed to addPhoneContact only when addContact
                            // returns an id other than -1.
                            if (contactId != -1L) {
                                activity.addPhoneContact(contactId);
                            }
                        } else {
                            activity.permissionManager.requestPermission("android.permission.WRITE_CONTACTS",
                                    activity.getString(R.string.contact_write_permission), 3543);
                        }
                    }
                }
                // Runs even with no listener, in which case nothing is written to the activity.
                dismiss();
            }
        });
        noButton = view.findViewById(R.id.noButton);
        noButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                // submitted stays false here, so the onDismiss that follows finishes the
                // listener's activity.
                nameEditText.clearFocus();
                dismiss();
            }
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Reset each time the dialog is built, so a rebuilt dialog starts out unsubmitted.
        submitted = false;
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any close without yes, such as the no button or dismissal from outside, hides the
        // keyboard and finishes the listener's activity.
        if (null != actionListener && !submitted) {
            AddCircleNewContactDialogListener circleListener = (AddCircleNewContactDialogListener) actionListener;
            ViewUtilities.hideKeyboard(circleListener.activity);
            circleListener.activity.finish();
        }
        // Also hides the keyboard for this fragment's own activity, whether or not the dialog was
        // submitted.
        ViewUtilities.hideKeyboard(getActivity());
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancellation, such as the back key, applies the same rule: without a submit, the
        // listener's activity is finished.
        if (null != actionListener && !submitted) {
            AddCircleNewContactDialogListener circleListener = (AddCircleNewContactDialogListener) actionListener;
            ViewUtilities.hideKeyboard(circleListener.activity);
            circleListener.activity.finish();
        }
        super.onCancel(dialog);
    }
}
