/*
 * Shows a caller-supplied message with yes and no buttons and forwards the choice to a
 * ModificationProceedListener. Yes calls proceed(), no calls the listener's dismiss(), and both
 * then close the dialog. Closing by back press or outside tap triggers neither callback, because
 * onDismiss only defers to the superclass.
 */
package com.ixtevo.android.controlers.medicine.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class MedScheduleModifyDialog extends DialogFragment {
    public ModificationProceedListener proceedListener;
    /**
     * Read only while the dialog view is built, so it must be set before the dialog is shown;
     * later changes do not reach a dialog already on screen.
     */
    public String message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_med_modify_scedule, null);
        TextView desc = (TextView) view.findViewById(R.id.desc);
        desc.setText(message);
        TextView yesButton = (TextView) view.findViewById(R.id.yesButton);
        yesButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                if (proceedListener != null) {
                    proceedListener.proceed();
                }
                dismiss();
            }
        });

        TextView noButton = (TextView) view.findViewById(R.id.noButton);
        noButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                if (proceedListener != null) {
                    // This is the listener's own dismiss callback, separate from the
                    // DialogFragment dismiss() called next.
                    proceedListener.dismiss();
                }
                dismiss();
            }
        });

        // Create the AlertDialog object and return it
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);
    }



    /**
     * The caller receives exactly one of these methods per button tap, and neither one when the
     * dialog is cancelled.
     */
    public interface ModificationProceedListener {
        void proceed();

        void dismiss();
    }
}
