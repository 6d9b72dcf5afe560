/*
 * Models one per-profile key/value setting and keeps it in the local Settings table, with static
 * helpers that read it back and fall back to built-in defaults when no row exists. Writes go
 * through addOrUpdateToDBAndServer, which looks a row up by profile and key and then either
 * updates its value by _ID or inserts a new row. It then hands the object to
 * CommonHelper.syncSettingAndRefresh with an UpdateSettings, SaveSettings or DeleteSettings action
 * name. Each local insert or update ends by calling setGlobalLanguageUnit, so GlobalCache.Unit and
 * GlobalCache.Language follow the distance and language settings just stored. Only the ID,
 * profile, key, value and type columns are written or read; Created and Modified live in memory
 * and in JSON.
 */
package com.ixtevo.android.models.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.AppSettingsLanguageActivity;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.settingsutility.SettingsTypeEnum;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.DateUtils;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/*
 * This class keep the AppSetting
 */
public class AppSetting extends Common {

    /**
     * Primary key, written to and matched against the _ID column; the no-argument and full
     * constructors fill it with a random UUID string.
     */
    private String AppSettingID;
    private String ProfileID;
    /**
     * Lookup key, stored in SettingsKey; together with ProfileID it is how getSettingsFromDB and
     * getUsersAppSettingListBySettingsKey find rows.
     */
    private String Settings_Key;
    private String Settings_Value;
    /**
     * Type code stored in SettingsType; the factory paths derive it from the key through
     * SettingsTypeEnum.getSettingsTypeId.
     */
    private int Settings_Type;

    /**
     * Timestamps are set by the constructors and addOrUpdateToDBAndServer but never written to or
     * read from the Settings table, so objects loaded from the DB carry null here.
     */
    private Date Created;
    private Date Modified;

    /**
     * The random ID is overwritten when rows are read back from a cursor, so it only lasts for
     * objects created fresh.
     */
    public AppSetting() {
        setAppSettingID((UUID.randomUUID()).toString());
    }

    /**
     * Unlike the other constructors this one sets no ID, leaving AppSettingID null until it is set
     * explicitly.
     */
    public AppSetting(String profileID) {
        setProfileID(profileID);
    }

    public AppSetting(String profileID, String settingsKey
            , String settingsValue, Date created, Date modified, int settingsType) {
        setAppSettingID((UUID.randomUUID()).toString());
        setProfileID(profileID);
        setSettings_Key(settingsKey);
        setSettings_Value(settingsValue);
        setCreated(created);
        setModified(modified);
        setSettings_Type(settingsType);
    }

    /**
     * Upserts one setting: an existing row for this profile and key keeps its _ID and only its
     * value changes, otherwise a new row with a fresh UUID is inserted. Either way the sync step
     * runs after the local write whether or not that write succeeded, since the boolean results
     * are not checked.
     */
    public static void addOrUpdateToDBAndServer(Context context, String profileID
            , String key, String settingValue) {
        AppSetting oldSettings = getSettingsFromDB(context, profileID, key);

        if (oldSettings != null) {
            oldSettings.setSettings_Value(settingValue);
            // Modified is refreshed on the object passed to sync; updateValueToDBByID stores only
            // the value column.
            oldSettings.setModified(DateUtils.getNow());
            oldSettings.updateValueToDBByID(context);
            CommonHelper.syncSettingAndRefresh(oldSettings, SyncManager.getInstance(context)
                    , "UpdateSettings", 1, context);
        } else {
            AppSetting newSettings = new AppSetting(profileID, key, settingValue,
                    DateUtils.getNow(), DateUtils.getNow()
                    , SettingsTypeEnum.getSettingsTypeId(key));
            newSettings.addToDB(context);
            CommonHelper.syncSettingAndRefresh(newSettings, SyncManager.getInstance(context)
                    , "SaveSettings", 1, context);
        }
    }

    /**
     * Parses JSON with the DATE_PARSING Gson setup, so Created and Modified come from the JSON
     * text rather than the clock.
     */
    public static AppSetting fromJsonToObject(String jsonString) {
        return (AppSetting) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING
                , jsonString, AppSetting.class);
    }

    /**
     * Builds the same object as the insert branch of addOrUpdateToDBAndServer but touches neither
     * the DB nor sync.
     */
    public static AppSetting getNewAppSettings(String profileID
            , String key, String settingValue) {
        return new AppSetting(profileID, key, settingValue,
                DateUtils.getNow(), DateUtils.getNow()
                , SettingsTypeEnum.getSettingsTypeId(key));
    }

    /**
     * Returns the first row matching profile and key, or null when the DB cannot be opened, no row
     * matches, or the query throws. Columns are read by position 0 to 4, so this relies on the
     * Settings table keeping _ID, ProfileID, SettingsKey, SettingsValue and SettingsType in that
     * order.
     */
    public static AppSetting getSettingsFromDB(Context context, String profileID, String settingKey) {
        SQLiteOpenHelper dbHelper = DBCommon.getDatabaseHelper(context);
        SQLiteDatabase db = null;
        boolean isDB = false;
        try {
            db = dbHelper.getReadableDatabase();
            isDB = true;
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logDebugException("DBHelperApp", e);
        }
        if (isDB) {
            Cursor mCursor = null;
            try {
                String sql = "SELECT * FROM Settings WHERE ProfileID =? AND SettingsKey =?";
                String[] args = new String[2];
                args[0] = profileID;
                args[1] = settingKey;
                mCursor = db.rawQuery(sql, args);

                while (mCursor.moveToNext()) {
                    AppSetting setting = new AppSetting();
                    setting.setAppSettingID(mCursor.getString(0));
                    setting.setProfileID(mCursor.getString(1));
                    setting.setSettings_Key(mCursor.getString(2));
                    setting.setSettings_Value(mCursor.getString(3));
                    setting.setSettings_Type(mCursor.getInt(4));

                    // Returning inside the loop stops at the first match; the finally block still
                    // closes the cursor.
                    return setting;
                }
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logWarnException("DBHelperApp", e);
            } finally {
                if (mCursor != null) {
                    mCursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Returns the stored value for the key, or a built-in default when no row exists. An unknown
     * key with no row throws IllegalArgumentException, so a new key needs a case here before
     * callers can read it unsaved.
     */
    public static String getSettingsValue(Context context, String profileID, String settingKey) {
        AppSetting value = getSettingsFromDB(context, profileID, settingKey);
        String result = null;
        if (value != null) {
            result = value.getSettings_Value();
        } else {
            // prepare default values if not cached in DB
            switch (settingKey) {
                // For the locale-dependent keys the default is chosen by
                // AppSettingDefaultValue.isUsaOrLiberia and also written into a static field of
                // AppSettingDefaultValue, so reading a default changes that shared field. Height
                // gives "0" when that check is true and "1" otherwise, while weight, temperature
                // and distance give the opposite pair.
                case "SETTINGS_KEY_HEIGHT":
                    if (AppSettingDefaultValue.isUsaOrLiberia(context)) {
                        AppSettingDefaultValue.defaultSettingOne = "0";
                    } else {
                        AppSettingDefaultValue.defaultSettingOne = "1";
                    }

                    result = AppSettingDefaultValue.defaultSettingOne;
                    break;
                case "SETTINGS_KEY_WEIGHT":
                    if (AppSettingDefaultValue.isUsaOrLiberia(context)) {
                        AppSettingDefaultValue.defaultSettingZeroB = "1";
                    } else {
                        AppSettingDefaultValue.defaultSettingZeroB = "0";
                    }

                    result = AppSettingDefaultValue.defaultSettingZeroB;
                    break;
                case "SETTINGS_KEY_MEDICINE_DB_COUNTRY":
                    result = "USA";
                    break;
                case "SETTINGS_KEY_TEMPERATURE":
                    if (AppSettingDefaultValue.isUsaOrLiberia(context)) {
                        AppSettingDefaultValue.defaultSettingZeroD = "1";
                    } else {
                        AppSettingDefaultValue.defaultSettingZeroD = "0";
                    }
                    result = AppSettingDefaultValue.defaultSettingZeroD;
                    break;
                case "SETTINGS_KEY_DISTANCE":
                    if (AppSettingDefaultValue.isUsaOrLiberia(context)) {
                        AppSettingDefaultValue.defaultSettingZeroC = "1";
                    } else {
                        AppSettingDefaultValue.defaultSettingZeroC = "0";
                    }
                    result = AppSettingDefaultValue.defaultSettingZeroC;
                    break;
                case "SETTINGS_KEY_APP_LANGUAGE":
                    result = "en"; // setting default language as english
                    break;
                case "SETTINGS_KEY_OWN_LOCATION_UPDATE_INTERVAL":
                    result = "1";
                    break;
                case "SETTINGS_KEY_BLOODGLUCOSE":
                case "SETTINGS_KEY_BLOODPRESSURE":
                    result = "0";
                    break;// same for both
                case "SETTINGS_KEY_FEED_DELTA_FETCH_INTERVAL":
                    result = "30";
                    break;
                // The health module flags and the step goal come straight from
                // AppSettingDefaultValue fields with no locale check.
                case "SETTINGS_KEY_HEALTH_MODULE_BP_ENABLED":
                    result = AppSettingDefaultValue.defaultFlagG;
                    break;
                case "SETTINGS_KEY_HEALTH_MODULE_BG_ENABLED":
                    result = AppSettingDefaultValue.defaultFlagH;
                    break;
                case "SETTINGS_KEY_HEALTH_MODULE_STEPS_ENABLED":
                    result = AppSettingDefaultValue.defaultFlagF;
                    break;
                case "SETTINGS_KEY_HEALTH_MODULE_SLEEP_ENABLED":
                    result = AppSettingDefaultValue.defaultFlagK;
                    break;
                case "SETTINGS_KEY_HEALTH_MODULE_EXERCISE_ENABLED":
                    result = AppSettingDefaultValue.defaultFlagJ;
                    break;
                case "SETTINGS_KEY_HEALTH_MODULE_WEIGHT_ENABLED":
                    result = AppSettingDefaultValue.defaultFlagL;
                    break;
                case "SETTINGS_KEY_HEALTH_MODULE_MED_BOX_ENABLED":
                    result = AppSettingDefaultValue.defaultFlagI;
                    break;
                case "SETTINGS_KEY_HEALTH_MODULE_STEPS_CURRENT_GOAL":
                    result = AppSettingDefaultValue.defaultIntervalMillis;
                    break;
                default:
                    throw new IllegalArgumentException(CommonHelper.concatTwoStrings("AppSettingDefaultValue"
                            , " default Settings value not handled"));
            }
        }

        return result;
    }

    /**
     * Runs the same query as getSettingsFromDB but collects every matching row. The list is
     * created only on the first row, so null comes back both when nothing matches and on any
     * failure; callers cannot tell those apart and must null-check.
     */
    public static List<AppSetting> getUsersAppSettingListBySettingsKey(Context context, String profileID, String settingKey) {
        SQLiteOpenHelper dbHelper = DBCommon.getDatabaseHelper(context);
        SQLiteDatabase db = null;
        boolean isDB = false;
        try {
            db = dbHelper.getReadableDatabase();
            isDB = true;
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logDebugException("DBHelperApp", e);
        }
        if (isDB) {
            Cursor mCursor = null;
            List<AppSetting> listAppSettings = null;
            try {
                String sql = "SELECT * FROM Settings WHERE ProfileID =? AND SettingsKey =?";
                String[] args = new String[2];
                args[0] = profileID;
                args[1] = settingKey;
                mCursor = db.rawQuery(sql, args);

                while (mCursor.moveToNext()) {
                    AppSetting setting = new AppSetting();
                    setting.setAppSettingID(mCursor.getString(0));
                    setting.setProfileID(mCursor.getString(1));
                    setting.setSettings_Key(mCursor.getString(2));
                    setting.setSettings_Value(mCursor.getString(3));
                    setting.setSettings_Type(mCursor.getInt(4));

                    if (listAppSettings == null) {
                        listAppSettings = new ArrayList<>();
                    }

                    listAppSettings.add(setting);
                }
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logWarnException("DBHelperApp", e);
                return null;
            } finally {
                if (mCursor != null) {
                    mCursor.close();
                }
            }

            return listAppSettings;
        }
        return null;
    }

    /**
     * True when GlobalCache.Language equals the code of an entry from
     * LanguageValueEnum.getLanguages(), so it reflects whatever setGlobalLanguageUnit last stored.
     */
    public static boolean hasAppLanguageSupport() {
        ArrayList<AppSettingsLanguageActivity.ItemLanguage> languageList = AppSettingDefaultValue.LanguageValueEnum.getLanguages();
        for (int position = 0; position < languageList.size(); position++) {
            AppSettingsLanguageActivity.ItemLanguage currentItem = languageList.get(position);

            if (currentItem.code.equals(GlobalCache.Language)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Deletes the row whose _ID equals this object's ID and reports true only when exactly one row
     * was removed; zero rows, or a DB that cannot be opened, give false.
     */
    private boolean removeFromDBByID(Context context) {
        SQLiteOpenHelper dbHelper = DBCommon.getDatabaseHelper(context);
        SQLiteDatabase db = null;
        boolean isDB = false;
        try {
            db = dbHelper.getWritableDatabase();
            isDB = true;
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logDebugException("DBHelperApp", e);
        }

        if (isDB) {
            long updateRows = 0;
            String whereClause = "_ID=? ";
            String[] whereArgs = new String[1];
            whereArgs[0] = getAppSettingID();
            updateRows = db.delete("Settings", whereClause, whereArgs);

            if (updateRows != 1) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * Copies the setting just stored into GlobalCache; keys other than distance and language leave
     * it untouched.
     */
    private void setGlobalLanguageUnit() {
        if (getSettings_Key().equals("SETTINGS_KEY_DISTANCE")) {
            // A distance value of "0" maps to Unit 2 and any other value to Unit 1, so "1" gives
            // 1.
            if (getSettings_Value().equals("0")) {
                GlobalCache.Unit = 2;
            } else {
                GlobalCache.Unit = 1;
            }
        } else if (getSettings_Key().equals("SETTINGS_KEY_APP_LANGUAGE")) {
            // The value "device" resolves to the code of CommonHelper's default language item,
            // falling back to "en" when there is none; any other value is used as the language
            // code directly.
            if (getSettings_Value().equals("device")) {
                AppSettingsLanguageActivity.ItemLanguage language = CommonHelper.getDefaultLanguageItem();
                if (language == null) {
                    GlobalCache.Language = "en";
                } else {
                    GlobalCache.Language = language.code;
                }

            } else {
                GlobalCache.Language = getSettings_Value();
            }
        }
    }

    /**
     * Copies every field, including the response fields inherited from Common, from a parsed copy;
     * when parsing yields null this object is left as it was.
     */
    private void setJson(String jsonString) {
        AppSetting temp = (AppSetting) CustomGsonBuilder.fromJson(AppSetting.class, jsonString);

        if (temp != null) {
            setSuccess(temp.isSuccess());
            setResponseCode(temp.getResponseCode());
            setMessage(temp.getMessage());
            setServerTime(temp.getServerTime());

            setAppSettingID(temp.getAppSettingID());
            setProfileID(temp.getProfileID());
            setSettings_Key(temp.getSettings_Key());
            setSettings_Value(temp.getSettings_Value());

            setCreated(temp.getCreated());
            setModified(temp.getModified());

            setSettings_Type(temp.getSettings_Type());
        }

    }

    /**
     * Inserts this setting as a new row and returns true only when insert gives a row ID other
     * than -1, which SQLiteDatabase.insert returns on failure such as a duplicate _ID. The finally
     * block updates GlobalCache even when the DB could not be opened or the insert failed.
     */
    public boolean addToDB(Context context) {
        boolean success = false;
        SQLiteOpenHelper dbHelper = DBCommon.getDatabaseHelper(context);
        SQLiteDatabase db = null;
        boolean isDB = false;
        try {
            db = dbHelper.getWritableDatabase();
            isDB = true;
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logDebugException("DBHelperApp", e);
        }

        try {
            if (isDB) {
                try {
                    long newRowID = 0;
                    ContentValues values = new ContentValues();
                    values.put("_ID", getAppSettingID());
                    values.put("ProfileID", getProfileID());
                    values.put("SettingsKey", getSettings_Key());
                    values.put("SettingsValue", getSettings_Value());
                    values.put("SettingsType", getSettings_Type());

                    newRowID = db.insert("Settings", null, values);

                    BaseFragmentDagger_MembersInjector.logDebug("DBHelperApp", "addSetting new row added in row@" + newRowID);

                    if (newRowID != -1) {
                        success = true;
                    }
                } catch (Exception e) {
                    BaseFragmentDagger_MembersInjector.logDebugException("DBHelperApp", e);
                }
            }
        } finally {
            setGlobalLanguageUnit();
        }
        return success;
    }

    /**
     * Checks across all profiles, not just this one, whether any row has this key, type and value;
     * the type goes in as text because rawQuery takes string arguments. Gives false on no match,
     * DB failure or query error.
     */
    public boolean hasSettingsInWholeDB(Context context) {
        SQLiteOpenHelper dbHelper = DBCommon.getDatabaseHelper(context);
        SQLiteDatabase db = null;
        boolean isDb = false;
        try {
            db = dbHelper.getReadableDatabase();
            isDb = true;
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logDebugException("DBHelperApp", e);
        }

        if (isDb) {
            Cursor mCursor = null;
            try {
                String sql = "SELECT * FROM Settings WHERE SettingsKey =? AND  SettingsType =? AND SettingsValue =?";
                String[] args = new String[3];
                args[0] = getSettings_Key();
                args[1] = String.valueOf(getSettings_Type());
                args[2] = getSettings_Value();
                mCursor = db.rawQuery(sql, args);

                while (mCursor.moveToNext()) {
                    return true;
                }
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logWarnException("DBHelperApp", e);
            } finally {
                if (mCursor != null) {
                    mCursor.close();
                }
            }
        }
        return false;
    }

    /**
     * Deletes locally and then requests a DeleteSettings sync; the sync runs whatever the local
     * delete returned.
     */
    public void removeFromDBByIDAndServer(Context context) {

        removeFromDBByID(context);

        CommonHelper.syncSettingAndRefresh(this, SyncManager.getInstance(context)
                , "DeleteSettings", 1, context);
    }

    /*
     * setters and getters
     */
    public String getAppSettingID() {
        return AppSettingID;
    }

    public void setAppSettingID(String AppSettingID) {
        this.AppSettingID = AppSettingID;
    }

    public String getProfileID() {
        return ProfileID;
    }

    public void setProfileID(String ProfileID) {
        this.ProfileID = ProfileID;
    }

    public String getSettings_Key() {
        return Settings_Key;
    }

    public void setSettings_Key(String Settings_Key) {
        this.Settings_Key = Settings_Key;
    }

    public String getSettings_Value() {
        return Settings_Value;
    }

    public void setSettings_Value(String Settings_Value) {
        this.Settings_Value = Settings_Value;
    }

    @Override
    public String getJSon() {
        // Serializes through CustomGsonBuilder.toJson with this class as the declared type.
        String jsonString = new CustomGsonBuilder().toJson(this, AppSetting.class);

        return jsonString;
    }

    /**
     * String.valueOf turns a null argument into the text "null" before it reaches the parser.
     */
    public void setJSon(String JSon) {
        setJson(String.valueOf(JSon));
    }

    public Date getCreated() {
        return Created;
    }

    public void setCreated(Date Created) {
        this.Created = Created;
    }

    public Date getModified() {
        return Modified;
    }

    public void setModified(Date Modified) {
        this.Modified = Modified;
    }

    public int getSettings_Type() {
        return Settings_Type;
    }

    public void setSettings_Type(int Settings_Type) {
        this.Settings_Type = Settings_Type;
    }

    /**
     * Writes only SettingsValue for the row with this _ID; profile, key and type are left as
     * stored. Returns true when at least one row changed, so a missing row gives false rather than
     * an insert; the finally block refreshes GlobalCache either way.
     */
    public boolean updateValueToDBByID(Context context) {
        boolean success = false;
        SQLiteDatabase db = null;
        SQLiteOpenHelper dbHelper = DBCommon.getDatabaseHelper(context);
        boolean isdb = false;
        try {
            db = dbHelper.getWritableDatabase();
            isdb = true;
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logDebugException("DBHelperApp", e);
        }

        try {
            if (isdb) {
                long updateRows = 0;
                ContentValues args = new ContentValues();
                args.put("SettingsValue", getSettings_Value());
                updateRows = db.update("Settings", args, "_ID=? ", new String[]{getAppSettingID()});

                if (updateRows > 0) {
                    success = true;
                }
            }
        } finally {
            setGlobalLanguageUnit();
        }

        return success;
    }

    /**
     * Equality needs the same concrete class, equal Common state and all seven fields equal, the
     * random ID included, so two settings with the same key and value but different IDs are not
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        AppSetting that = (AppSetting) o;
        return Settings_Type == that.Settings_Type && equals(AppSettingID, that.AppSettingID) && equals(ProfileID, that.ProfileID) && equals(Settings_Key, that.Settings_Key) && equals(Settings_Value, that.Settings_Value) && equals(Created, that.Created) && equals(Modified, that.Modified);
    }

    /**
     * Hashes the same fields that equals compares, so equal objects get equal hash codes.
     */
    @Override
    public int hashCode() {
        return hash(super.hashCode(), AppSettingID, ProfileID, Settings_Key, Settings_Value, Created, Modified, Settings_Type);
    }
}
