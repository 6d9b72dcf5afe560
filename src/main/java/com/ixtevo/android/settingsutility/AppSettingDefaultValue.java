/*
 * Holds the app's default setting values as strings and a static helper class for reading and
 * writing Android SharedPreferences. Most helpers either use the app's default preference file
 * (PreferenceManager) or open a named private file. Each helper returns the caller's default, or
 * does nothing, when the Context is null. The nested class also builds a language list once and
 * caches it, stores a pending language setting as JSON, keeps a persistent client session id, and
 * swaps a Typeface static field for the app font by reflection.
 */
package com.ixtevo.android.settingsutility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.AppSettingsLanguageActivity;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * to get the default values associated with the Settings keys
 */

public class AppSettingDefaultValue {

    // region app settings default values
    public static String defaultSettingOne = "1";
    /**
     * Every default is kept as a String, so flags are written with Boolean.toString, giving
     * "true", and the interval with String.valueOf, giving "6000".
     */
    public static String defaultSettingZeroB = "0";
    public static String defaultSettingZeroC = "0";
    public static String defaultSettingZeroD = "0";
    public static String defaultIntervalMillis = String.valueOf(6000);
    public static String defaultFlagF = Boolean.toString(true);
    public static String defaultFlagG = Boolean.toString(true);
    public static String defaultFlagH = Boolean.toString(true);
    public static String defaultFlagI = Boolean.toString(true);
    public static String defaultFlagJ = Boolean.toString(true);
    public static String defaultFlagK = Boolean.toString(true);
    public static String defaultFlagL = Boolean.toString(true);
    public static String defaultLanguage = "en";
    public static String defaultMedicineCountry = "USA";
    // endregion app settings default values


    public static boolean isUsaOrLiberia(Context context) {
        // A null Context gives false, so callers can skip their own null checks.
        if (context == null) return false;
        String country = BaseFragmentDagger_MembersInjector.getCountryCode(context, "USA");

        // Only the exact upper-case codes "USA" and "LBR" match, because equals is case-sensitive;
        // "usa" gives false.
        boolean isUsa = country.equals("USA") || country.equals("LBR");

        return isUsa;
    }

    // region shared value enum
    public static class LanguageValueEnum {
        /**
         * Static cache that getLanguages fills; it lives for the whole process once built.
         */
        public static ArrayList<AppSettingsLanguageActivity.ItemLanguage> languageItems;

        // region methods
        public static AppSettingsLanguageActivity.ItemLanguage findLanguageByCode(String code) {
            // Goes through getLanguages so the list is built on first use. The match ignores case,
            // so "EN" finds the English item. A null or unknown code matches nothing and returns
            // null.
            ArrayList<AppSettingsLanguageActivity.ItemLanguage> items = LanguageValueEnum.getLanguages();
            for (AppSettingsLanguageActivity.ItemLanguage item : items) {
                if (item.code.equalsIgnoreCase(code)) return item;
            }
            return null;
        }

        public static ArrayList<AppSettingsLanguageActivity.ItemLanguage> getLanguages() {
            // The list is created lazily and filled only while it is empty, so later calls return
            // the same instance without adding duplicates.
            if (languageItems == null) {
                languageItems = new ArrayList<AppSettingsLanguageActivity.ItemLanguage>();
            }

            if (languageItems.size() < 1) {
                languageItems.add(new AppSettingsLanguageActivity.ItemLanguage("device", "Device Language", "Change"));
                languageItems.add(new AppSettingsLanguageActivity.ItemLanguage("en", "English", "Change", "I prefer to use English"));
                // Each Arabic string is prefixed with a Unicode directional mark, U+061C or
                // U+200E, chosen by UtilCommon.isRtl(). This keeps the text's direction right in
                // both layout directions. The fourth argument writes the condition negated, but
                // the mapping is the same.
                languageItems.add(new AppSettingsLanguageActivity.ItemLanguage(
                        "ar"
                        , (UtilCommon.isRtl() ? "\u061c" : "\u200e") + "العربية"
                        , (UtilCommon.isRtl() ? "\u061c" : "\u200e") + "تغيير"
                        , (!UtilCommon.isRtl() ? "\u200e" : "\u061c") + "أنا أفضل أن استخدام اللغة العربية"
                ));
                languageItems.add(new AppSettingsLanguageActivity.ItemLanguage("es", "Español", "Modificar", "Prefiero usar español"));
                languageItems.add(new AppSettingsLanguageActivity.ItemLanguage("in", "bahasa Indonesia", "Perubahan", "Saya lebih suka menggunakan bahasa indonesia"));
            }

            return languageItems;
        }

        // Stores the language setting that is still to be applied
        public static void setPendingLanguage(Context context, AppSetting setting) {
            // A null setting stores an empty string rather than removing the key.
            // getPendingLanguage returns null for a blank value, so both forms read as "nothing
            // pending".
            if (setting == null)
                putDefaultString(context, "PREF_KEY_Pending_Language", "");
            else
                putDefaultString(context, "PREF_KEY_Pending_Language", setting.getJSon());
        }

        public static AppSetting getPendingLanguage(Context context) {
            // Reads the JSON written by setPendingLanguage from the default preference file and
            // rebuilds an AppSetting from it.
            String json = getDefaultString(context, "PREF_KEY_Pending_Language", "");
            if (!UtilCommon.isNullOrBlank(json)) {
                AppSetting setting = new AppSetting();
                setting.setJSon(json);
                return setting;
            }
            return null;
        }

        public static SharedPreferences getDefaultSharedPreferences(Context context) {
            if (context == null) return null;
            return PreferenceManager.getDefaultSharedPreferences(context);
        }

        /**
         * Reads the id from the "PersistentData" file. A random UUID is created and saved only
         * when none is stored, so the same id is reused on every launch until that file is
         * cleared. In every case the id is then published to GlobalCache.ClientSessionID.
         */
        public static void initClientSessionId(Context context) {
            String sid = getStringPreference(context, "PersistentData", "com.ixteVo.spKeys.Client_Session_ID", "");
            if (UtilCommon.isNullOrBlank(sid)) {//sid不存在，则创建sid，并保存
                sid = UUID.randomUUID().toString();
                putStringPreference(context, "PersistentData", "com.ixteVo.spKeys.Client_Session_ID", sid);
            }
            GlobalCache.ClientSessionID = sid;
        }

        public static void removeDefaultPreference(Context context, String key) {
            // Unlike most helpers here, this one has no null-Context guard.
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = settings.edit();
            editor.remove(key);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, without reporting whether the write succeeded.
            editor.apply();
        }

        public static void removePreference(Context context, String preferenceName, String key) {
            if (context == null) return;

            SharedPreferences settings = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.remove(key);
            editor.apply();
        }

        public static void clearPreferences(Context context, String preferenceName) {
            if (context == null) return;

            SharedPreferences settings = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.clear();
            editor.apply();
        }

        /**
         * Always returns a list, never null. A null Context gives an empty list.
         */
        public static ArrayList<String> getPreferenceKeys(Context context, String preferenceName) {
            ArrayList<String> list = new ArrayList<String>();
            if (context == null) return list;

            SharedPreferences settings = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

            Map<String, ?> prefs = settings.getAll();
            if (prefs != null) {
                list.addAll(prefs.keySet());
            }
            return list;
        }

        public static HashMap<String, Long> getAllLongPreferences(Context context, String name) {
            HashMap<String, Long> map = new HashMap<String, Long>();
            if (context == null) return map;

            SharedPreferences sh = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            Map<String, ?> all = sh.getAll();
            Set<String> keys = all.keySet();
            for (String key : keys) {
                // Every value in the named file must be a Long. A stored value of any other type
                // makes this cast throw ClassCastException.
                Long value = (Long) all.get(key);
                map.put(key, value);
            }

            return map;
        }

        public static long getDefaultLong(Context context, String key, long defaultValue) {
            if (context == null) return defaultValue;

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            // SharedPreferences.getLong throws ClassCastException if the key holds a value of
            // another type; it returns the default only when the key is missing.
            return settings.getLong(key, defaultValue);
        }

        public static long getLongPreference(Context context, String preferenceName, String key, long defaultValue) {
            if (context == null) return defaultValue;

            SharedPreferences settings = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            if (settings != null)
                return settings.getLong(key, defaultValue);
            else
                return defaultValue;
        }

        public static String getDefaultStringOrNull(Context context, String key) {
            if (context == null) return null;

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            // Passing null as the default lets callers tell a missing key apart from a stored
            // empty string.
            return settings.getString(key, null);
        }

        public static String getDefaultStringValue(Context context, String key, String defaultValue) {
            if (context == null) return defaultValue;

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            return settings.getString(key, defaultValue);
        }

        public static String getStringPreference(Context context, String preferenceName, String key, String defaultValue) {
            if (context == null) return defaultValue;

            SharedPreferences settings = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            if (settings != null)
                return settings.getString(key, defaultValue);
            else
                return defaultValue;
        }

        /**
         * The Boolean default is unboxed for the return, so a null default throws
         * NullPointerException when the Context is null or the key is missing.
         */
        public static boolean getDefaultBoolean(Context context, String key, Boolean defaultValue) {
            if (context == null) return defaultValue;

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            return settings.getBoolean(key, defaultValue);
        }

        public static boolean getBooleanPreference(Context context, String preferenceName, String key, boolean defaultValue) {
            if (context == null) return defaultValue;

            SharedPreferences settings = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            if (settings != null)
                return settings.getBoolean(key, defaultValue);
            else
                return defaultValue;
        }

        public static String getDefaultString(Context context, String key, String defaultValue) {
            if (context == null) return defaultValue;

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            return settings.getString(key, defaultValue);
        }

        public static void putDefaultInt(Context context, String key, int value) {
            if (context == null) return;

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(key, value);
            editor.apply();
        }

        public static void putDefaultLong(Context context, String key, long value) {
            if (context == null) return;

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = settings.edit();
            editor.putLong(key, value);
            editor.apply();
        }

        public static void putDefaultBoolean(Context context, String key, Boolean value) {
            if (context == null) return;

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }

        public static void putDefaultString(Context context, String key, String value) {
            if (context == null) return;

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(key, value);
            editor.apply();
        }

        /**
         * Returns true once the write has been queued with apply(), not once it has reached disk.
         * It returns false only for a null Context, or when the preferences or editor are null.
         */
        public static boolean putLongPreference(Context context, String preferenceName, String key, long value) {
            if (context == null) return false;

            SharedPreferences settings = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            if (settings != null) {
                SharedPreferences.Editor editor = settings.edit();
                if (editor != null) {
                    editor.putLong(key, value);
                    editor.apply();
                    return true;
                }
            }
            return false;
        }

        public static boolean putStringPreference(Context context, String preferenceName, String key, String value) {
            // Has no null-Context check, so the Context must be non-null here.
            SharedPreferences settings = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            if (settings != null) {
                SharedPreferences.Editor editor = settings.edit();
                if (editor != null) {
                    editor.putString(key, value);
                    editor.apply();
                    return true;
                }
            }
            return false;
        }

        public static boolean putBooleanPreference(Context context, String preferenceName, String key, boolean value) {
            if (context == null) return false;

            SharedPreferences settings = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            if (settings != null) {
                SharedPreferences.Editor editor = settings.edit();
                if (editor != null) {
                    editor.putBoolean(key, value);
                    editor.apply();
                    return true;
                }
            }
            return false;
        }

        public static boolean saveResourcesStatus(Context context, String key, String value) {
            if (context == null) return false;

            // Writes to its own preference file named "ResourcesStatus", separate from the default
            // file.
            SharedPreferences settings = context.getSharedPreferences("ResourcesStatus", Context.MODE_PRIVATE);
            if (settings != null) {
                SharedPreferences.Editor editor = settings.edit();
                if (editor != null) {
                    editor.putString(key, value);
                    editor.apply();
                    return true;
                }
            }
            return false;
        }

        // Replaces the given static Typeface field with the app font via reflection
        public static void overrideTypefaceField(Context context, String fieldName) {
            try {
                Typeface customFontTypeface = null;
                try {
                    TextHelper instance = TextHelper.INSTANCE;
                    // Tries the bundled roboto font resource first. If that resource is missing,
                    // it falls back to TextHelper.loadTypeface with the given argument.
                    customFontTypeface = TextHelper.loadFont(context, R.font.roboto);
                } catch (Resources.NotFoundException ex) {
                    TextHelper instance = TextHelper.INSTANCE;
                    customFontTypeface = TextHelper.loadTypeface(context, 4);
                }

                Field myfontField;
                try {
                    // getDeclaredField finds only fields declared on Typeface itself. Because set
                    // is called with a null receiver, the named field must be static.
                    myfontField = Typeface.class.getDeclaredField(fieldName);
                    myfontField.setAccessible(true);
                    myfontField.set(null, customFontTypeface);
                } catch (NoSuchFieldException e) {
                    // A missing or inaccessible field only prints a stack trace, and the method
                    // returns normally.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } catch (Exception ex) {
                // Any other failure, including one from font loading, is logged as a warning under
                // "FontOverride" and is not rethrown.
                BaseFragmentDagger_MembersInjector.logWarn("FontOverride", ex.toString());
            }
        }
        // endregion methods
    }
    // endregion shared value enum
}
