/*
 * Shows a dialog that offers to take a new profile photo with the camera or to pick one from the
 * gallery. onCreateDialog inflates the layout, wires the three rows and wraps the view in an
 * AlertDialog. Each of the two choice rows calls the matching listener method and then closes the
 * dialog; cancel only closes it. The listener is a public field set by the caller and is not kept
 * across recreation, so after a rotation the choices only close the dialog.
 */
package com.ixtevo.android.controlers.home.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

/**This class is to show a dialog to choose camera or gallery for the profile image
 */


public class ProfileImageChooseDialog extends DialogFragment {
    /**
     * Set directly by the caller before show; it may be null, and every tap checks for that.
     */
    public ButtonClickListener listener;

    public interface ButtonClickListener {
        void onCaptureClick();

        void onGalleryClick();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        //inflate
        View dialogView = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_profile_image_change, null);

        // The ids must exist in dialog_profile_image_change, or findViewById returns null and
        // setting the listener throws.
        LinearLayout captureButton = dialogView.findViewById(R.id.btn_capture_photo);
        captureButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                // The callback runs before dismiss(), so the caller can still use this fragment's
                // state in it.
                if(listener != null){
                    listener.onCaptureClick();
                }
                dismiss();
            }
        });
        LinearLayout galleryButton = dialogView.findViewById(R.id.btn_from_gallery_photo);
        galleryButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                if(listener != null){
                    listener.onGalleryClick();
                }
                dismiss();
            }
        });

        // Cancel has no callback, so the caller gets no notice when the user backs out.
        TextView cancel = dialogView.findViewById(R.id.cancelButton);
        cancel.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                dismiss();
            }
        });

        //return the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The view was inflated with a null parent because setView attaches it to the AlertDialog.
        builder.setView(dialogView);
        return builder.create();
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
