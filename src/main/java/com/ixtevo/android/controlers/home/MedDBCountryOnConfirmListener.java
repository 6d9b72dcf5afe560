/*
 * Handles the two buttons of the dialog that confirms switching a medicine database country on.
 * Confirming marks the row selected and, unless the profile already has a setting with that
 * country code, stores a new setting, queues it for sync and queues a medicine download for the
 * country. Cancelling turns the switch back off.
 */
package com.ixtevo.android.controlers.home;

import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.MedicineBoxAPIHelper;
import com.ixtevo.android.views.common.custom.CustomSwitch;

import java.util.List;

public class MedDBCountryOnConfirmListener implements CustomBaseDialogNew.ButtonListener {

    public final AppSettingsMedDBActivity.MedDBAdapter adapter;
    public final AppSettingsMedDBActivity.MedCountryItem item;
    public final CustomSwitch switchView;

    @Override
    public void onPositiveClick() {
        this.item.selected = true;
        AppSettingsMedDBActivity activity = this.adapter.getActivity();
        String countryCode = this.item.country.CountryCode;
        List<AppSetting> userCountrySettingList = activity.getUserCountrySettings();
        // Any stored setting whose value matches the code exactly means the country is already
        // saved, so nothing is added or queued; the log and the refresh below still run.
        boolean canAdd = true;
        if (userCountrySettingList != null && userCountrySettingList.size() > 0) {
            for (int ii = 0; ii < userCountrySettingList.size(); ii++) {
                if (userCountrySettingList.get(ii).getSettings_Value().equals(countryCode)) {
                    canAdd = false;
                }
            }
        }
        if (canAdd) {
            // The setting is saved locally first, then its JSON is queued as a "SaveSettings" job
            // and sync is started.
            AppSetting newAppSetting = AppSetting.getNewAppSettings(activity.profileId, "SETTINGS_KEY_MEDICINE_DB_COUNTRY", countryCode);
            newAppSetting.addToDB(activity);
            SyncManager.getInstance(IxteVoApplication.Companion.getAppContext()).addToSyncTable("SaveSettings", newAppSetting.getJSon(), 1);
            SyncManager.getInstance(IxteVoApplication.Companion.getAppContext()).startSync();
            // A second "GetAllMedicine" job carries search parameters built for this profile and
            // country code.
            SearchParameterLight searchParam = MedicineBoxAPIHelper.buildMedicationSearch(activity.profileId, countryCode, 0L, 20000);
            SyncManager instance = SyncManager.getInstance(activity);
            instance.addToSyncTable("GetAllMedicine", searchParam.getJSon(), 5);
            instance.startSync();
        }
        AppSettingsMedDBActivity.logCountryChange(activity, "SETTINGS_MEDICINE_COUNTRY_CHANGED");

        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onNegativeClick() {
        // Cancelling sets the switch back to unchecked; the item's selected flag was not changed
        // on this path.
        this.switchView.setIsChecked(false);
    }



    public MedDBCountryOnConfirmListener(AppSettingsMedDBActivity.MedDBAdapter medDBAdapter, AppSettingsMedDBActivity.MedCountryItem medCountryItem, CustomSwitch customSwitch) {
        this.adapter = medDBAdapter;
        this.item = medCountryItem;
        this.switchView = customSwitch;
    }
}
