/*
 * Opens the unit picker dialog on the units settings screen for the current profile, with 3 as its
 * first argument, and attaches a HeightUnitDismissListener so the screen can react when it closes.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.AppSettingsUnitsActivity;
import com.ixtevo.android.controlers.home.dialog.UnitDialog;

public final class UnitDialogClickListener2 implements View.OnClickListener {
    public final AppSettingsUnitsActivity activity;

    public UnitDialogClickListener2(AppSettingsUnitsActivity appSettingsUnitsActivity) {
        this.activity = appSettingsUnitsActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AppSettingsUnitsActivity appSettingsUnitsActivity = this.activity;
        UnitDialog newInstance = UnitDialog.newInstance(3, appSettingsUnitsActivity.profileId);
        // Stored on the activity before show, and that stored reference is the one that later gets
        // the dismiss listener.
        appSettingsUnitsActivity.unitDialog = newInstance;
        try {
            // A failed show is only logged with its message, and the listener is still attached
            // below.
            newInstance.show(appSettingsUnitsActivity.getFragmentManager(), (String) null);
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logWarn(AppSettingsUnitsActivity.TAG, e.getMessage());
        }
        // Attached on every click, whether or not show succeeded.
        appSettingsUnitsActivity.unitDialog.dismissListener = new HeightUnitDismissListener(appSettingsUnitsActivity);
    }
}
