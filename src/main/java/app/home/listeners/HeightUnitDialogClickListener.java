/*
 * Click handler on the units settings screen that creates a UnitDialog with type 4 for the current
 * profile, stores it on the activity, shows it and attaches a dismiss listener.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.AppSettingsUnitsActivity;
import com.ixtevo.android.controlers.home.dialog.UnitDialog;

// Lambda för: controlers/home/AppSettingsUnitsActivity
public final class HeightUnitDialogClickListener implements View.OnClickListener {
  public final AppSettingsUnitsActivity activity;

  public HeightUnitDialogClickListener(AppSettingsUnitsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The dialog is stored on the activity before show(), so the listener assignment below still
    // finds it even when show() throws.
    UnitDialog dialog = activity.unitDialog = UnitDialog.newInstance(4, activity.profileId);
    // Any exception from show() is logged with its message and not rethrown, so a failed show
    // leaves the click handled.
    try {
      dialog.show(activity.getFragmentManager(), null);
    } catch (Exception e) {
      BaseFragmentDagger_MembersInjector.logError(AppSettingsUnitsActivity.TAG, e.getMessage());
    }
    // The dismiss listener is set after show() returns, on the activity's stored dialog reference.
    activity.unitDialog.dismissListener = new BloodGlucoseUnitDismissListener(activity);
  }
}
