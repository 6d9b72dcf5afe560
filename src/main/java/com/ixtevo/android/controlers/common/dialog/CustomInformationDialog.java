/*
 * Shows a one-button information dialog whose title, description and button label come from public
 * fields read in onCreateDialog. The theme color tints the divider and the button, and a tap
 * reports onPositiveClick and then dismisses.
 */
package com.ixtevo.android.controlers.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;

public class CustomInformationDialog extends CustomBaseDialogNew {

    public View lineView;
    public TextView titleTextView, descriptionTextView, buttonView;

    public String description, title, buttonText;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_information_layout, null);
        lineView = view.findViewById(R.id.line);
        lineView.setBackgroundColor(ContextCompat.getColor(getActivity(), getThemeColorRes()));
        titleTextView = view.findViewById(R.id.titleTv);
        titleTextView.setText(title);
        descriptionTextView = view.findViewById(R.id.descriptionTv);
        descriptionTextView.setText(description);
        // The single button uses the view id yesButton from its layout.
        buttonView = view.findViewById(R.id.yesButton);
        buttonView.setTextColor(ContextCompat.getColor(getActivity(), getThemeColorRes()));
        buttonView.setText(buttonText);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onPositiveClick();
                }
                dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }
}
