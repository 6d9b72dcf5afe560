/*
 * Shows a yes/no dialog with a checkbox and reports its result to an OnDialogActionListerner. The
 * yes button sets confirmed, calls onConfirmed and closes; any other way of closing reaches
 * onDismiss with confirmed still false and calls onDismissed. Each showing therefore calls at most
 * one of the two listener methods. Either button writes the dontShowDownloadDialog preference when
 * the box is ticked.
 */
package com.ixtevo.android.controlers.medicine.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixtevo.android.R;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class MedDBDownloadDialog extends DialogFragment {
    /**
     * Set by the caller before showing; when null, both outcomes pass silently.
     */
    public OnDialogActionListerner actionListener;
    public CheckBox checkBox;
    /**
     * Tells onDismiss whether the close came from the yes button.
     */
    public boolean confirmed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_med_db_download, null);
        checkBox = (CheckBox) view.findViewById(R.id.check);
        LinearLayout checkLay = (LinearLayout) view.findViewById(R.id.checkLay);
        // Tapping anywhere in the row toggles the box through performClick, so the box's own click
        // handling runs as if it were tapped directly.
        checkLay.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                checkBox.performClick();
            }
        });

        TextView yesButton = (TextView) view.findViewById(R.id.yesButton);
        yesButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                // Set before dismiss() below, because dismiss() leads to onDismiss, which checks
                // this flag.
                confirmed = true;

                if (actionListener != null) {
                    actionListener.onConfirmed();
                }

                // An unticked box leaves the stored preference untouched.
                if (checkBox.isChecked()) {

                    AppSettingDefaultValue.LanguageValueEnum.putBooleanPreference(getActivity(), "SettingsPrefs", "dontShowDownloadDialog", false);
                }
                dismiss();
            }
        });

        TextView noButton = (TextView) view.findViewById(R.id.noButton);
        noButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                if (checkBox.isChecked()) {

                    AppSettingDefaultValue.LanguageValueEnum.putBooleanPreference(getActivity(), "SettingsPrefs", "dontShowDownloadDialog", false);
                }
                dismiss();
            }
        });

        // Reset whenever the dialog is rebuilt, so a recreated dialog starts unconfirmed.
        confirmed = false;
        // Create the AlertDialog object and return it
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Covers the no button, back presses and outside taps, since all of them end here with
        // confirmed false.
        if (actionListener != null && !confirmed) {
            actionListener.onDismissed();
        }
        super.onDismiss(dialog);
    }


    @Override
    public void onCancel(DialogInterface dialogInterface) {

        super.onCancel(dialogInterface);
    }

    public interface OnDialogActionListerner {
        void onConfirmed();

        void onDismissed();

    }
}
