/*
 * Shows a progress bar with a message in a dialog, then swaps the bar for a success image when
 * setCompletionMessage is called. That call may come before the dialog's views exist. In that case
 * it stores the message and a completion flag, and onCreateDialog applies them once it has bound
 * the views. show adds the fragment through a transaction of its own.
 */
package com.ixtevo.android.controlers.home.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixtevo.android.R;

/**
 * Dialog with progress bar and text updated by {@link #setCompletionMessage(String)}
 */

public final class CompletableProgressDialog extends DialogFragment {

    public static final String TAG = CompletableProgressDialog.class.getSimpleName();

    public TextView progressMsg;
    public ProgressBar progressBar;
    public ImageView successImage;
    public CharSequence pendingMessage;
    public boolean pendingCompletion;

    public void setCompletionMessage(String message) {
        // A non-null progressBar stands for all three views having been bound in onCreateDialog.
        if (progressBar != null) {
            progressMsg.setText(message);
        } else {
            pendingMessage = message;
            pendingCompletion = true;
        }
        // the views exist only once the dialog has been created
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            successImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View view = View.inflate(getActivity(), R.layout.completable_progress_dialog, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        progressMsg = (TextView) view.findViewById(R.id.progress_msg);
        successImage = (ImageView) view.findViewById(R.id.progress_success_imaage);
        // Replays a message that was set before creation; with no pending message, the layout's
        // own text and progress bar are left as they are.
        if (pendingMessage != null) {
            if (progressBar != null) {
                progressMsg.setText(pendingMessage);
                if (pendingCompletion) {
                    progressBar.setVisibility(View.GONE);
                    successImage.setVisibility(View.VISIBLE);
                }
            } else {
                pendingMessage = pendingMessage;
            }
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    /**
     * show on current activity
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        // commit() throws once the host's state has been saved, so show must be called before
        // that.
        ft.commit();
    }
}
