/*
 * Handles the two buttons of the dialog that confirms switching a medicine database country off.
 * Confirming clears the row's selected flag, starts a background delete of that country's
 * medicines, removes the matching country settings from the database and server, logs the change
 * and refreshes the list. Cancelling turns the switch back on.
 */
package com.ixtevo.android.controlers.home;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.syncutility.SyncMedicine;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.CustomSwitch;

import java.util.Iterator;

public class MedDBCountryOffConfirmListener implements CustomBaseDialogNew.ButtonListener {
    public final AppSettingsMedDBActivity.MedDBAdapter adapter;
    public final AppSettingsMedDBActivity.MedCountryItem item;
    public final CustomSwitch switchView;

    @Override
    public void onPositiveClick() {
        // The flag is cleared first so that the refresh at the end shows this switch off.
        this.item.selected = false;
        AppSettingsMedDBActivity activity = this.adapter.getActivity();
        final String countryCode = this.item.country.CountryCode;
        // Removes the country's non user-defined medicines that no medication uses
        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] objArr) {
                boolean dbOpened = true;
                // The background work needs the activity only as a context for DBCommon.
                SQLiteOpenHelper helperMedBox = DBCommon.getInstance(activity);
                SQLiteDatabase db = null;
                try {
                    db = helperMedBox.getWritableDatabase();
                    dbOpened = true;
                } catch (Exception e) {
                    BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
                    dbOpened = false;
                }

                // If the writable database could not be opened, the failure has been logged and
                // the delete is skipped.
                if (dbOpened) {
                    try {
                        // The country code is bound as a parameter. The UserDefined value is
                        // whatever integer boolToInt gives for false. Any SQL failure is logged at
                        // debug level and dropped.
                        db.execSQL("DELETE FROM Medicine WHERE UserDefined='" + UtilCommon.boolToInt(false) + "' AND CountryCode=? AND MedicineID NOT IN (SELECT MedicineID FROM Medication)",
                                new Object[]{countryCode});
                    } catch (Exception e) {
                        BaseFragmentDagger_MembersInjector.logDebug(SyncMedicine.class.getSimpleName(), "Error: " + e.getMessage());
                    }
                }
                return null;
            }
        }.execute(new Void[0]);
        // This runs on the UI thread while the delete may still be running and does not wait for
        // it. Settings whose value equals the code exactly are removed from the database and
        // server, and dropped from the list in hand.
        Iterator<AppSetting> iterator = activity.getUserCountrySettings().iterator();
        while (iterator.hasNext()) {
            AppSetting next = iterator.next();
            if (next.getSettings_Value().equals(this.item.country.CountryCode)) {
                next.removeFromDBByIDAndServer(activity);
                iterator.remove();
            }
        }
        AppSettingsMedDBActivity.logCountryChange(activity, "SETTINGS_MEDICINE_COUNTRY_CHANGED");
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNegativeClick() {
        // Cancelling sets the switch back to checked; the item's selected flag was never cleared
        // on this path.
        this.switchView.setIsChecked(true);
    }

    public MedDBCountryOffConfirmListener(AppSettingsMedDBActivity.MedDBAdapter medDBAdapter, AppSettingsMedDBActivity.MedCountryItem medCountryItem, CustomSwitch customSwitch) {
        this.adapter = medDBAdapter;
        this.item = medCountryItem;
        this.switchView = customSwitch;
    }
}
