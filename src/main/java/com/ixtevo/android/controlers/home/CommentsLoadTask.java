package com.ixtevo.android.controlers.home;

import android.app.Activity;

import app.home.listeners.FeelingsLoader;

/**
 * Loads the latest comments of the dialog's source from the server: FeelingsLoader runs on the
 * UI thread while the dialog still has its activity.
 */
public final class CommentsLoadTask implements Runnable {
    public final CommentsPreviewDialog dialog;

    public CommentsLoadTask(CommentsPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Activity activity = dialog.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new FeelingsLoader(this));
        }
    }
}
