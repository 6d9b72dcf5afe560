/*
 * Handles the text body of an IP geolocation lookup by parsing it into GeoInformation, storing the
 * two-letter and three-letter country codes plus the serialized geo data in the SettingsPrefs
 * preferences, and reporting to the ResponseListener through a Common result. The listener may be
 * null, in which case results are only stored. Each exit path sends at most one callback.
 */
package app.image;

import android.content.Context;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.GeoInformation;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.Locale;
import java.util.MissingResourceException;

public final class IpLocationListener implements Response.Listener<String> {
    public final Context context;
    public final ResponseListener listener;

    public IpLocationListener(ResponseListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Code 1 is sent for a blank or unparsable body. Any parsed body gets code 0, with success set
     * only when a country code was present and has a three-letter form.
     */
    @Override
    public final void onResponse(String response) {
        ResponseListener listener = this.listener;
        Context context = this.context;
        // Starts with success unset, so every path except the fully successful one reports an
        // unsuccessful Common.
        Common common = new Common();
        if (!UtilCommon.isNullOrBlank(response)) {
            GeoInformation geoInformation = new GeoInformation();
            try {
                geoInformation.setJson(response);
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logError("ServerCallHelper", "saveClientLocationInfoByIP response @" + response + " " + e.toString());
                if (listener != null) {
                    listener.onResponse(1, common);
                }
                return;
            }
            if (!UtilCommon.isNullOrBlank(geoInformation.country_code)) {
                // The locale exists only to convert the country code; for example "US" yields
                // "USA" from getISO3Country().
                Locale locale = new Locale("en", geoInformation.country_code);
                // The two-letter code is saved before conversion, so it stays stored even if the
                // conversion below fails.
                AppSettingDefaultValue.LanguageValueEnum.putStringPreference(context, "SettingsPrefs", "CountryCode2", geoInformation.country_code);
                // Stored as the ISO 3166 alpha-3 code from here on
                try {
                    geoInformation.country_code = locale.getISO3Country();
                } catch (MissingResourceException e) {
                    // A code with no three-letter form ends here with code 0 and no success flag;
                    // GeoInformation and CountryCode keep whatever values they held before.
                    BaseFragmentDagger_MembersInjector.logError("ServerCallHelper", "saveClientLocationInfoByIP country_code @" + geoInformation.country_code + " " + e.toString());
                    if (listener != null) {
                        listener.onResponse(0, common);
                    }
                    return;
                }
                AppSettingDefaultValue.LanguageValueEnum.putStringPreference(context, "SettingsPrefs", "GeoInformation", geoInformation.getJSon());
                AppSettingDefaultValue.LanguageValueEnum.putStringPreference(context, "SettingsPrefs", "CountryCode", geoInformation.country_code);
                common.setSuccess(true);
                // The message carries the converted three-letter code, so for "US" it starts "{
                // country_code: USA, country_name: ".
                common.setMessage(String.format(Locale.ENGLISH, "{ country_code: %s, country_name: %s }", new Object[]{geoInformation.country_code, geoInformation.country_name}));
            }
            // Reached both after a stored location and when the body parsed but had no country
            // code; only common.isSuccess() tells the two apart.
            if (listener != null) {
                listener.onResponse(0, common);
                return;
            }
            return;
        }
        if (listener != null) {
            listener.onResponse(1, common);
        }
    }
}
