/*
 * Opens a new unit dialog for the units settings screen, logs any exception thrown while showing
 * it, and attaches a weight dismiss listener.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.AppSettingsUnitsActivity;
import com.ixtevo.android.controlers.home.dialog.UnitDialog;

public final class UnitDialogClickListener implements View.OnClickListener {
    public final AppSettingsUnitsActivity activity;

    @Override
    public final void onClick(View view) {
        AppSettingsUnitsActivity activity = this.activity;
        // Each click builds a new dialog with argument 2 and the activity's profileId, and stores
        // it on activity.unitDialog, replacing any earlier one.
        UnitDialog dialog = activity.unitDialog = UnitDialog.newInstance(2, activity.profileId);
        // Any exception from show is caught and logged as a warning, so a failed show does not
        // crash the screen.
        try {
            dialog.show(activity.getFragmentManager(), null);
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logWarn(AppSettingsUnitsActivity.TAG, e.getMessage());
        }
        // The listener is attached through activity.unitDialog after the show attempt, so it is
        // set even if show failed.
        activity.unitDialog.dismissListener = new UnitsWeightDismissListener(activity);
    }

    public UnitDialogClickListener(AppSettingsUnitsActivity activity) {
        this.activity = activity;
    }
}
