/*
 * Handles the app settings response during resource loading. It clears stored settings and pending
 * medicine syncs, parses the JSON, keeps one language setting and saves the rest without the
 * medicine database country settings. Those are then added one by one, each new country queuing a
 * medicine download. Next it drops already-synced countries from the supported list and, if the
 * device country is still listed and has no setting, adds one and starts syncing. It ends by
 * marking "AppSettings" as state 2 and advancing progress.
 */
package app.home.listeners;

import android.content.Context;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.AppSettings;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.models.medicine.MedicineCountries;
import com.ixtevo.android.models.medicine.MedicineCountry;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.MedicineBoxAPIHelper;
import com.ixtevo.android.utilities.StringSetTypeToken;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SettingsResponseListener implements Response.Listener {
    public final ResourceLoadActivity activity;
    public final Context context;

    @Override
    public final void onResponse(Object object) {
        ResourceLoadActivity activity = this.activity;
        Context context = this.context;
        String response = (String) object;
        // The Settings table and pending GetAllMedicine sync rows are wiped first, so the saves
        // and queued syncs below start from empty tables.
        activity.resourceHelper.deleteAll("Settings");
        activity.resourceHelper.deleteRows("SyncData", "TypeID=?", new String[]{"GetAllMedicine"});
        AppSettings appSettings = AppSettings.fromJson(response);

        ArrayList<AppSetting> languageSettings = new ArrayList<>();
        List<AppSetting> languageSettingso = appSettings.getListAppSetting();

        AppSetting latestLanguage = null;
        for (AppSetting languageSetting : languageSettingso) {
            if (languageSetting.getSettings_Key().equals("SETTINGS_KEY_APP_LANGUAGE")) {
                languageSettings.add(languageSetting);

                // A language setting replaces the current choice unless DateUtils.isAfter(current
                // created date, candidate created date) is true.
                if (latestLanguage == null || !DateUtils.isAfter(latestLanguage.getCreated(), languageSetting.getCreated())) {
                    latestLanguage = languageSetting;
                }
                // The value "id" is rewritten to "in", the legacy code Java's Locale has long used
                // for Indonesian; the check runs on the chosen setting after each pick.
                if (latestLanguage.getSettings_Value().equals("id")) {
                    latestLanguage.setSettings_Value("in");
                }
            }
        }
        //all the language setting will be deleted from the AppSettings and will be added only a single one
        if (!languageSettings.isEmpty()) {
            // Every language entry is removed by equality and only the chosen one is added back,
            // so a single language setting is saved.
            appSettings.getListAppSetting().removeAll(languageSettings);
            appSettings.getListAppSetting().add(latestLanguage);
        }

        //save medicine database country coutry in separate field
        List<AppSetting> listMedicineSetting = appSettings.getAppSettingsByKey("SETTINGS_KEY_MEDICINE_DB_COUNTRY");
        // Medicine country settings are taken out before saveToDB, so they are stored only through
        // the per-setting addToDB below.
        appSettings.getListAppSetting().removeAll(listMedicineSetting);

        appSettings.saveToDB(context);

        ArrayList<AppSetting> listMedicineDBSer = new ArrayList<>();
        for (int i = 0; i < listMedicineSetting.size(); i++) {
            AppSetting appSetting = listMedicineSetting.get(i);
            // A setting already found anywhere in the database is skipped, neither added nor
            // queued again.
            if (!appSetting.hasSettingsInWholeDB(context)) {
                boolean dbExists = false;
                //make sure one of the medicine DB is not added twice
                for (int j = 0; j < listMedicineDBSer.size(); j++) {
                    // Entries are matched by value alone, so two response entries for the same
                    // country add one row and queue one download.
                    if (listMedicineDBSer.get(j).getSettings_Value().equals(appSetting.getSettings_Value())) {
                        dbExists = true;
                        break;
                    }
                }
                if (!dbExists) {
                    appSetting.addToDB(context);
                    listMedicineDBSer.add(appSetting);
                    SyncManager syncManager1;
                    SearchParameterLight searchParam = MedicineBoxAPIHelper
                            .buildMedicationSearch(appSetting.getProfileID(), appSetting.getSettings_Value(), 0L, 20000);
                    syncManager1 = SyncManager.getInstance(context);
                    syncManager1.addToSyncTable("GetAllMedicine", searchParam.getJSon(), 5);
                }
            }
        }

        String profileID = activity.profile.getProfileID();
        // Both preferences come from SettingsPrefs: the supported countries as JSON and the synced
        // country codes as a JSON string set; a blank synced value means no country is filtered
        // out.
        String json = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(activity, "SettingsPrefs", "MedinceSupportedCountries", "");

        MedicineCountries medicineCountries = new MedicineCountries();
        medicineCountries.setJSon(json);
        String syncedJson = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(activity, "SettingsPrefs", "MedicineSyncedCountries", "");
        Set<String> preference;
        if (UtilCommon.isNullOrBlank(syncedJson)) {
            preference = null;
        } else {
            preference = new Gson().fromJson(syncedJson, new StringSetTypeToken().getType());
        }
        //iterator to remove item from list
        if (preference != null && medicineCountries.CountryList != null) {
            // Removal goes through the iterator because removing from the list while looping over
            // it throws ConcurrentModificationException.
            Iterator<MedicineCountry> it = medicineCountries.CountryList.iterator();
            while (it.hasNext()) {
                MedicineCountry country = it.next();
                for (String code : preference) {
                    if (code.equals(country.CountryCode)) {
                        it.remove();
                        break;
                    }
                }
            }
        }
        String tag = AppSettingDefaultValue.class.getSimpleName();
        String countryName = BaseFragmentDagger_MembersInjector.getCountryCode(activity, "USA");
        if (!UtilCommon.isNullOrBlank(countryName)) {
            if (medicineCountries.CountryList != null && !medicineCountries.CountryList.isEmpty()) {
                for (MedicineCountry country : medicineCountries.CountryList) {
                    // Only a country that is still listed and matches the device code gets a
                    // setting, and the loop stops after the first one that is added.
                    if (country.CountryCode.equals(countryName)) {
                        AppSetting newMedSetting = AppSetting.getNewAppSettings(profileID, "SETTINGS_KEY_MEDICINE_DB_COUNTRY", countryName);
                        SyncManager syncManager2;
                        if (!newMedSetting.hasSettingsInWholeDB(activity)) {

                            newMedSetting.addToDB(activity);
                            syncManager2 = SyncManager.getInstance(activity);
                            // The new setting is stored, queued as SaveSettings and synced, then a
                            // GetAllMedicine download for the country is queued and the sync
                            // started again.
                            syncManager2.addToSyncTable("SaveSettings", newMedSetting.getJSon(), 1);
                            SyncManager.getInstance(activity).startSync();

                            SearchParameterLight searchParam = MedicineBoxAPIHelper
                                .buildMedicationSearch(profileID, countryName, 0L, 20000);
                            SyncManager syncManager1 = SyncManager.getInstance(activity);
                            syncManager1.addToSyncTable("GetAllMedicine", searchParam.getJSon(), 5);
                            syncManager1.startSync();

                            break;
                        }
                    }
                }
            }
        }
        // These last steps run on every path that returns normally, so loading moves on whatever
        // the branches above did.
        activity.setResourceState("AppSettings", 2);
        activity.advanceProgress();
    }

    public SettingsResponseListener(ResourceLoadActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
}
