/*
 * Shared, stateless dialog button listener that dismisses the dialog whichever button was pressed.
 */
package app.mycircle.listeners;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
