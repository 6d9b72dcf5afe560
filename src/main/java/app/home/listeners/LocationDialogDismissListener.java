/*
 * A stateless dialog button handler that only dismisses its dialog. Because it holds no state, the
 * single INSTANCE can be shared by any number of dialogs.
 */
package app.home.listeners;

import android.content.DialogInterface;

import com.ixtevo.android.controlers.home.AppSettingsLocationIntervalActivity;

public final class LocationDialogDismissListener implements DialogInterface.OnClickListener {
    public static final LocationDialogDismissListener INSTANCE = new LocationDialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String tag = AppSettingsLocationIntervalActivity.TAG;
        dialogInterface.dismiss();
    }
}
