/*
 * Shows a picker with capture, gallery and cancel entries and forwards the first two to a
 * ButtonClickListener. The capture and gallery taps do not close the dialog, so the caller decides
 * when to dismiss it. Only the cancel entry or a normal cancel such as back closes it from inside.
 * No result is reported on cancel.
 */
package com.ixtevo.android.controlers.medicine.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class MedicineImageDialog extends DialogFragment{
    /**
     * Assigned by the caller; with no listener the capture and gallery taps do nothing.
     */
    public ButtonClickListener buttonClickListener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_med_image, null);
        LinearLayout btnCapturePhoto = (LinearLayout) view.findViewById(R.id.btn_capture_photo);
        btnCapturePhoto.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                if (buttonClickListener != null) {
                    // The dialog stays open after this call, so the listener must dismiss it if it
                    // should go away.
                    buttonClickListener.onCaptureClicked();
                }
            }
        });
        LinearLayout btnFromGalleryPhoto = (LinearLayout) view.findViewById(R.id.btn_from_gallery_photo);
        btnFromGalleryPhoto.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onGalleryClicked();
                }

            }
        });

        TextView cancelButton = (TextView) view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                // Closes without notifying the listener, so the caller cannot tell a cancel from
                // an ignored dialog.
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
     * Only the capture and gallery choices are reported; the interface has no method for cancel.
     */
    public interface ButtonClickListener {
        void onCaptureClicked();

        void onGalleryClicked();
    }
}
