/*
 * Provides one shared, stateless dialog click handler whose only effect is to dismiss the dialog
 * it is attached to.
 */
package app.mycircle.listeners;

import android.content.DialogInterface;

public final class FnfDismissClickListener implements DialogInterface.OnClickListener {
    public static final FnfDismissClickListener INSTANCE = new FnfDismissClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
