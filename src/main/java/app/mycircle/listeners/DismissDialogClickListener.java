/*
 * Provides one shared, stateless click handler that dismisses whichever dialog it is attached to,
 * such as the invitation-already-sent alert.
 */
package app.mycircle.listeners;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
