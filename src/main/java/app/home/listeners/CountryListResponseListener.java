/*
 * Handles the country list reply during app resource loading. The JSON body is parsed into
 * MedicineCountries, and each country with a blank name gets a locale display name from its code.
 * When the activity is not in edit mode, the country matching the requested code, or USA when none
 * was given, is saved as the profile's medicine database country and queued for sync together with
 * a medicine download. The list is then stored in preferences and the resource is marked state 2,
 * while a failed parse or a missing list marks state 3; the loading progress advances either way.
 */
package app.home.listeners;

import com.android.volley.Response;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.models.medicine.MedicineCountries;
import com.ixtevo.android.models.medicine.MedicineCountry;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.MedicineBoxAPIHelper;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public final class CountryListResponseListener implements Response.Listener {

    public final ResourceLoadActivity activity;
    public final String countryCode;

    @Override
    public final void onResponse(Object obj) {
        ResourceLoadActivity resourceLoadActivity = this.activity;
        String countryCode = this.countryCode;
        String json = (String) obj;
        Objects.requireNonNull(resourceLoadActivity);
        MedicineCountries medicineCountries = new MedicineCountries();
        medicineCountries.setJSon(json);
        ArrayList<MedicineCountry> arrayList;
        // The assignment inside the condition runs only after isSuccess passes, so arrayList is
        // set whenever this branch is taken.
        if (medicineCountries.isSuccess() && (arrayList = medicineCountries.CountryList) != null) {
            for (MedicineCountry next : arrayList) {
                if (UtilCommon.isNullOrBlank(next.CountryName)) {
                    // An empty language with a country code gives a locale whose display name is
                    // the country in the device language; for example, code "DE" shows "Germany"
                    // on an English device.
                    next.CountryName = new Locale("", next.CountryCode).getDisplayName();
                }
                if (!resourceLoadActivity.isEdit) {
                    String profileID = resourceLoadActivity.profile.getProfileID();
                    String chosenCountry;
                    if (UtilCommon.isNullOrBlank(countryCode)) {
                        String defaultCountry = AppSettingDefaultValue.defaultMedicineCountry;
                        chosenCountry = "USA";
                    } else {
                        chosenCountry = countryCode;
                    }
                    if (next.CountryCode.equals(chosenCountry)) {
                        AppSetting newAppSettings = AppSetting.getNewAppSettings(profileID, "SETTINGS_KEY_MEDICINE_DB_COUNTRY", chosenCountry);
                        // The setting is written and synced only when no copy exists anywhere in
                        // the database, so a repeat of this reply does not queue a second medicine
                        // download.
                        if (!newAppSettings.hasSettingsInWholeDB(resourceLoadActivity)) {
                            newAppSettings.addToDB(resourceLoadActivity);
                            SyncManager.getInstance(resourceLoadActivity).addToSyncTable("SaveSettings", newAppSettings.getJSon(), 1);
                            SyncManager.getInstance(resourceLoadActivity).startSync();
                            // The settings save is queued and synced before the medicine download
                            // is queued, so the chosen country reaches the sync table first.
                            SearchParameterLight buildMedicationSearch = MedicineBoxAPIHelper.buildMedicationSearch(profileID, chosenCountry, 0L, 20000);
                            SyncManager instance = SyncManager.getInstance(resourceLoadActivity);
                            instance.addToSyncTable("GetAllMedicine", buildMedicationSearch.getJSon(), 5);
                            instance.startSync();
                        }
                    }
                }
            }
            AppSettingDefaultValue.LanguageValueEnum.putStringPreference(resourceLoadActivity, "SettingsPrefs", "MedinceSupportedCountries", medicineCountries.getJSon());
            resourceLoadActivity.setResourceState("CountryListForMedicine", 2);
        } else {
            resourceLoadActivity.setResourceState("CountryListForMedicine", 3);
        }
        // Runs on success and on failure, so a failed country list still moves the progress bar
        // on.
        resourceLoadActivity.advanceProgress();
    }

    public CountryListResponseListener(ResourceLoadActivity resourceLoadActivity, String countryCode) {
        this.activity = resourceLoadActivity;
        this.countryCode = countryCode;
    }
}
