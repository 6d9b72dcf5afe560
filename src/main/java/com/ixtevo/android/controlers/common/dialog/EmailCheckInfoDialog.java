/*
 * Shows a fixed message from its layout with a single button that only dismisses the dialog. Only
 * the divider follows themeType; the button color is fixed, and buttonListener is never called.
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
import com.ixtevo.android.views.common.custom.CustomRobotoButton;

public class EmailCheckInfoDialog extends CustomBaseDialogNew {

    public View lineView;
    public CustomRobotoButton yesButton;


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_email_check_info, null);
        lineView = view.findViewById(R.id.line);
        lineView.setBackgroundColor(ContextCompat.getColor(getActivity(), getThemeColorRes()));

        yesButton = view.findViewById(R.id.yesButton);
        // The button always uses colorHomePrimary, unlike the theme-colored divider above it.
        yesButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorHomePrimary));
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; no callback runs.
                dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }
}
