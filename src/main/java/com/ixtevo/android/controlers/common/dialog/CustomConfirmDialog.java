/*
 * Shows a two-button confirmation whose title, description and button labels come from public
 * fields read in onCreateDialog, so they must be set before the dialog is created. The theme color
 * tints the divider and both buttons. Yes reports onPositiveClick and No reports onNegativeClick,
 * and each button then dismisses the dialog.
 */
package com.ixtevo.android.controlers.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class CustomConfirmDialog extends CustomBaseDialogNew {

    public View lineView;
    public CustomRobotoTextView titleTextView, descriptionTextView, yesButton, noButton;

    public String description, title, yesText, noText;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_confirm_layout, null);
        lineView = view.findViewById(R.id.line);
        // The same theme color tints the divider and both buttons, so all three change together
        // with themeType.
        lineView.setBackgroundColor(ContextCompat.getColor(getActivity(), getThemeColorRes()));
        titleTextView = view.findViewById(R.id.titleTv);
        titleTextView.setText(title);
        descriptionTextView = view.findViewById(R.id.descriptionTv);
        descriptionTextView.setText(description);
        yesButton = view.findViewById(R.id.yesButton);
        yesButton.setTextColor(ContextCompat.getColor(getActivity(), getThemeColorRes()));
        yesButton.setText(yesText);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    // The listener runs before dismiss; with no listener the button only closes
                    // the dialog.
                    buttonListener.onPositiveClick();
                }
                dismiss();
            }
        });
        noButton = view.findViewById(R.id.noButton);
        noButton.setTextColor(ContextCompat.getColor(getActivity(), getThemeColorRes()));
        noButton.setText(noText);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onNegativeClick();
                }
                dismiss();
            }
        });

        // Theme 6 also turns the description red, on top of its accent color.
        if (themeType == 6) {
            descriptionTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }
}
