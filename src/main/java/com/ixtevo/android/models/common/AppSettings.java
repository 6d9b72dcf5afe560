/*
 * Holds a list of AppSetting objects plus a total count, read from or written to JSON, and inserts
 * the whole list into the Settings table in one pass. The list getter creates an empty list on
 * first use, so adding, filtering and saving never see a null list, even after JSON that lacks the
 * field. saveToDB writes the same five columns as AppSetting.addToDB but does not update
 * GlobalCache.
 */
package com.ixtevo.android.models.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.utilities.CustomGsonBuilder;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.List;

/*
 * This class keep the list of general settings
 */
public class AppSettings extends Common {

    /**
     * Entries keep insertion order; setListAppSetting may set it to null, which the getter then
     * replaces with a new empty list.
     */
    private List<AppSetting> ListAppSetting;
    /**
     * Only set through its setter or JSON; nothing here derives it from the list size.
     */
    private Long TotalAppSettings;

    public AppSettings() {
    }

    // convert json string to AppSettings object
    public static AppSettings fromJson(String jsonString) {
        return (AppSettings) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING
                , jsonString, AppSettings.class);
    }

    public void addAppSettingsToList(AppSetting setting) {
        getListAppSetting().add(setting);
    }

    /**
     * Returns a new list of the entries whose key equals settingKey, in list order, and empty when
     * none match; adding to or removing from it leaves the stored list unchanged.
     */
    public List<AppSetting> getAppSettingsByKey(String settingKey) {
        List<AppSetting> settings = new ArrayList<>();

        for (int position = 0; position < getListAppSetting().size(); position++) {
            AppSetting setting = getListAppSetting().get(position);
            if (settingKey.equals(setting.getSettings_Key())) {
                settings.add(setting);
            }
        }

        return settings;
    }

    @Override
    public String getJSon() {
        String jsonString = new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).toJson(this);

        return jsonString;
    }

    public List<AppSetting> getListAppSetting() {
        if (ListAppSetting == null) {
            ListAppSetting = new ArrayList<>();
        }
        return ListAppSetting;
    }

    public void setListAppSetting(List<AppSetting> ListAppSetting) {
        this.ListAppSetting = ListAppSetting;
    }

    public Long getTotalAppSettings() {
        return TotalAppSettings;
    }

    public void setTotalAppSettings(Long TotalAppSettings) {
        this.TotalAppSettings = TotalAppSettings;
    }

    /**
     * Returns true only when the list is non-empty, the DB opens and every insert succeeds. A
     * failed row does not stop the loop: with three items where the second insert returns -1, the
     * third is still inserted and the result is false. An empty list logs a warning and returns
     * false without opening the DB.
     */
    public boolean saveToDB(Context context) {
        boolean success = false;
        SQLiteOpenHelper dbHelper = DBCommon.getDatabaseHelper(context);
        SQLiteDatabase db = null;
        boolean isdb = false;

        List<AppSetting> settings = getListAppSetting();

        if (settings != null && getListAppSetting().size() > 0) {
            settings = getListAppSetting();

            success = true;

            try {
                db = dbHelper.getWritableDatabase();
                isdb = true;
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logDebugException("DBHelperApp", e);
                success = false;
            }

            if (isdb) {
                for (int position = 0; position < settings.size(); position++) {
                    try {
                        AppSetting item = settings.get(position);

                        long newRowID = 0;
                        ContentValues values = new ContentValues();
                        values.put("_ID", item.getAppSettingID());
                        values.put("ProfileID", item.getProfileID());
                        values.put("SettingsKey", item.getSettings_Key());
                        values.put("SettingsValue", item.getSettings_Value());
                        values.put("SettingsType", item.getSettings_Type());

                        newRowID = db.insert("Settings", null, values);

                        if (newRowID == -1) {
                            success = false;
                        }
                    } catch (Exception e) {
                        BaseFragmentDagger_MembersInjector.logDebugException("DBHelperApp", e);
                        success = false;
                    }
                }
            }
            BaseFragmentDagger_MembersInjector.logDebug("DBHelperApp", "addSettings  all data added @" + success);
        } else {
            BaseFragmentDagger_MembersInjector.logWarn("DBHelperApp", "no settings found to add");
        }

        return success;
    }
}
