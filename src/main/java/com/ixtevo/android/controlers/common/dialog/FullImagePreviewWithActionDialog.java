/*
 * Shows one image file full-screen with a close button, an optional action button and a background
 * that dismisses on tap. onCreate takes the path from the
 * FullImagePreviewWithActionDialog.IMAGE_PATH argument and dismisses with a toast when it is blank
 * or the file is missing. onCreateView loads the file into the TouchImageView with Glide and
 * applies actionMode to the button, so actionMode has to be assigned before the view is created to
 * have any effect.
 */
package com.ixtevo.android.controlers.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.ixtevo.android.R;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.ixtevo.android.views.medicalrecords.custom.TouchImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;

public class FullImagePreviewWithActionDialog extends DialogFragment implements View.OnClickListener {

    public TouchImageView imageView;
    public String imagePath;
    public FloatingActionButton actionButton;
    // visibility applied to the action button
    public int actionMode = 0;

    @Override
    public void onClick(View v) {
        // The action button only dismisses here; any other view handed to this listener is
        // ignored.
        if (v.getId() == R.id.actiondButton) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen theme is set here, before the dialog is created, which setStyle requires.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        imagePath = getArguments() != null ? getArguments().getString("FullImagePreviewWithActionDialog.IMAGE_PATH") : null;
        // When the path is unusable the dialog closes at once; onCreateView checks the path again
        // before loading, since it can still be null there.
        if (UtilCommon.isNullOrBlank(imagePath) || !new File(imagePath).exists()) {
            Toast.makeText(getActivity(), R.string.img_not_found, Toast.LENGTH_SHORT).show();
            dismiss();
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keeps the base DialogFragment dialog, so the view from onCreateView becomes its content;
        // only the title feature is removed here.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // sets a semi-transparent window background
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_semitranparent);
        return dialog;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.full_image_preview_fragment, container, false);
        imageView = (TouchImageView) v.findViewById(R.id.imgDisplay);
        actionButton = (FloatingActionButton) v.findViewById(R.id.actiondButton);
        v.findViewById(R.id.crossButton).setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                dismiss();
            }
        });

        // actionMode holds a View visibility value: VISIBLE forces the button visible, and
        // GONE or INVISIBLE hide it. Any other value leaves the layout's own visibility.
        if (actionMode == View.VISIBLE && actionButton.getVisibility() != View.VISIBLE) {
            actionButton.setVisibility(View.VISIBLE);
        } else if ((actionMode == View.GONE || actionMode == View.INVISIBLE)
                && actionButton.getVisibility() == View.VISIBLE) {
            actionButton.setVisibility(actionMode);
        }

        actionButton.setOnClickListener(this);
        if (!UtilCommon.isNullOrBlank(imagePath)) {
            Glide.with(getActivity())
                    .asDrawable()
                    .load(new File(imagePath))
                    .into(imageView);
        }

        // Tapping the root view also dismisses the preview.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        return v;
    }
}
