package app.contact.dialog;

import android.view.View;

import com.ixtevo.android.controlers.mycircle.dialog.ConfirmNumberDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final ConfirmNumberDialog dialog;

    @Override
    public final void onClick(View view) {
        // dismissAllowingStateLoss does not throw when the state is already saved. The listener
        // hears of the close only after the dismissal, and gets the activities.
        dialog.dismissAllowingStateLoss();
        ConfirmNumberDialog.contactSelectedListener listener = dialog.contactListener;
        if (listener != null) {
            listener.onActivityDataChanged(dialog.activities);
        }
    }

    public DismissDialogClickListener(ConfirmNumberDialog dialog) {
        this.dialog = dialog;
    }
}
