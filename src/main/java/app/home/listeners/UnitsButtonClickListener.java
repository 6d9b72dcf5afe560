/*
 * On click, shows a new unit dialog for the activity's profile and attaches a dismiss listener
 * that rebuilds the settings tiles.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.AppSettingsUnitsActivity;
import com.ixtevo.android.controlers.home.dialog.UnitDialog;

public final class UnitsButtonClickListener implements View.OnClickListener {
    public final AppSettingsUnitsActivity activity;

    @Override
    public final void onClick(View view) {
        AppSettingsUnitsActivity activity = this.activity;
        // The dialog is kept in activity.unitDialog, replacing any earlier one, so the dismiss
        // listener can be set on it after show.
        activity.unitDialog = UnitDialog.newInstance(1, activity.profileId);
        // A failure to show is only logged as a warning, and the dismiss listener is still
        // attached afterwards.
        try {
            UnitDialog dialog = activity.unitDialog;
            dialog.show(activity.getFragmentManager(), null);
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logWarn(AppSettingsUnitsActivity.TAG, e.getMessage());
        }
        activity.unitDialog.dismissListener = new UnitsDismissListener(this.activity);
    }

    public UnitsButtonClickListener(AppSettingsUnitsActivity activity) {
        this.activity = activity;
    }
}
