/*
 * Volley success callback on the medicine database settings screen for the supported countries
 * list. A reply with a success flag and a country list has blank names filled from locale display
 * names, is saved in preferences and is reloaded into the screen. Both paths end by dismissing the
 * progress dialog when one exists.
 */
package app.home.listeners;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.ixtevo.android.controlers.home.AppSettingsMedDBActivity;
import com.ixtevo.android.models.medicine.MedicineCountries;
import com.ixtevo.android.models.medicine.MedicineCountry;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public final class MedicineCountriesResponseListener implements Response.Listener {

    public final AppSettingsMedDBActivity activity;

    @Override
    public final void onResponse(Object obj) {
        AppSettingsMedDBActivity appSettingsMedDBActivity = this.activity;
        String json = (String) obj;
        Objects.requireNonNull(appSettingsMedDBActivity);
        MedicineCountries medicineCountries = new MedicineCountries();
        medicineCountries.setJSon(json);
        if (medicineCountries.isSuccess()) {
            ArrayList<MedicineCountry> arrayList = medicineCountries.CountryList;
            if (arrayList != null) {
                for (MedicineCountry next : arrayList) {
                    if (UtilCommon.isNullOrBlank(next.CountryName)) {
                        next.CountryName = new Locale("", next.CountryCode).getDisplayName();
                    }
                }
                // Stored under the same SettingsPrefs key that the resource loading step writes,
                // before loadCountries is called.
                AppSettingDefaultValue.LanguageValueEnum.putStringPreference(appSettingsMedDBActivity, "SettingsPrefs", "MedinceSupportedCountries", medicineCountries.getJSon());
                appSettingsMedDBActivity.loadCountries();
                ProgressDialog progressDialog = appSettingsMedDBActivity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                return;
            }
        }
        // Reached on a failed parse or a null list; the preference and the screen keep their
        // earlier values.
        ProgressDialog progressDialog2 = appSettingsMedDBActivity.progressDialog;
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
    }

    public MedicineCountriesResponseListener(AppSettingsMedDBActivity appSettingsMedDBActivity) {
        this.activity = appSettingsMedDBActivity;
    }
}
