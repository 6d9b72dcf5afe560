/*
 * Maps each known settings key string to a numeric settings type id, so keys of the same kind
 * share one id.
 */
package com.ixtevo.android.settingsutility;

public class SettingsTypeEnum {
    // Maps a settings key to its settings type id
    public static int getSettingsTypeId(String settingName) {
        // A switch on a String throws NullPointerException for a null name. Keys are matched
        // exactly and case-sensitively: "SETTINGS_KEY_WEIGHT" gives 2, while "settings_key_weight"
        // falls to the default branch.
        switch (settingName) {
            case "SETTINGS_KEY_APP_LANGUAGE":
                return 1;
            case "SETTINGS_KEY_FEED_DELTA_FETCH_INTERVAL":
                return 5;
            case "SETTINGS_KEY_TEMPERATURE":
            case "SETTINGS_KEY_BLOODPRESSURE":
            case "SETTINGS_KEY_BLOODGLUCOSE":
            case "SETTINGS_KEY_WEIGHT":
            case "SETTINGS_KEY_HEIGHT":
            case "SETTINGS_KEY_DISTANCE":
                return 2;
            case "SETTINGS_KEY_MEDICINE_DB_COUNTRY":
                return 3;
            case "SETTINGS_KEY_OWN_LOCATION_UPDATE_INTERVAL":
                return 4;
            case "SETTINGS_KEY_HEALTH_MODULE_STEPS_ENABLED":
            case "SETTINGS_KEY_HEALTH_MODULE_STEPS_CURRENT_GOAL":
            case "SETTINGS_KEY_HEALTH_MODULE_EXERCISE_ENABLED":
            case "SETTINGS_KEY_HEALTH_MODULE_BP_ENABLED":
            case "SETTINGS_KEY_HEALTH_MODULE_WEIGHT_ENABLED":
            case "SETTINGS_KEY_HEALTH_MODULE_SLEEP_ENABLED":
            case "SETTINGS_KEY_HEALTH_MODULE_BG_ENABLED":
            case "SETTINGS_KEY_HEALTH_MODULE_MED_BOX_ENABLED":
                // Every health-module key shares type 6, including the steps goal, which is not an
                // enabled flag.
                return 6;
            default:
                // An unknown key is rejected here rather than mapped to a fallback id, so each new
                // setting key needs its own case.
                throw new IllegalArgumentException("SettingsTypeEnum" + " default Settings type not handled");
        }
    }
}
