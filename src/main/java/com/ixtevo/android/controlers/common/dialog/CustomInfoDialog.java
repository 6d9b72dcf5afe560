/*
 * Shows a one-button information dialog with a themed divider and button, whose description has
 * its hashtags styled in blue. The title, description and label come from public fields read in
 * onCreateDialog, so they must be set before the dialog is created.
 */
package com.ixtevo.android.controlers.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.utilities.HashTagManagerImpl;

public class CustomInfoDialog extends CustomBaseDialogNew {

    public View lineView;
    public TextView titleTextView, descriptionTextView;
    public TextView cancelButton;

    public String description, title, cancelText;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_info_layout, null);
        lineView = view.findViewById(R.id.line);
        lineView.setBackgroundColor(ResourcesCompat.getColor(getResources(), getThemeColorRes(), null));
        titleTextView = view.findViewById(R.id.titleTv);
        titleTextView.setText(title);
        descriptionTextView = view.findViewById(R.id.descriptionTv);
        // The description goes into a SpannableStringBuilder so linkifyHashTags can work on a
        // spannable copy, and that builder becomes the text.
        SpannableStringBuilder sb = new SpannableStringBuilder(description);
        HashTagManagerImpl hashTagManager = new HashTagManagerImpl(ResourcesCompat.getColor(getContext().getResources(), R.color.blue, null), null);
        hashTagManager.linkifyHashTags(sb);
        descriptionTextView.setText(sb);
        cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setTextColor(ContextCompat.getColor(getActivity(), getThemeColorRes()));
        cancelButton.setText(cancelText);
        // The button shows cancelText but reports onPositiveClick, the only callback this dialog
        // uses.
        cancelButton.setOnClickListener(new View.OnClickListener() {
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
