/*
 * Defines int codes for the app's screen states and persists the current one; getCurrentAppState
 * reads it back from the default shared preferences, and setCurrentAppState writes it through
 * AppSettingDefaultValue under the same key.
 */
package com.ixtevo.android.models.common;

import android.content.Context;
import android.preference.PreferenceManager;

import com.ixtevo.android.settingsutility.AppSettingDefaultValue;

public class AppStates {

    /**
     * Values are unique, but the declaration order does not follow their numeric order.
     */
    public static final int STATE_EARN_COIN_INTRO = 10;
    public static final int STATE_CONNECT_GROUPS = 8;
    public static final int STATE_CONNECT_STEPS = 7;
    public static final int STATE_HOME = 5;
    public static final int STATE_LOGIN = 2;
    public static final int STATE_PROFILE_AVATAR = 9;
    public static final int STATE_RESOURCE_LOAD = 4;
    @Deprecated
    public static final int STATE_SPLASH = 1;
    public static final int STATE_UPDATE_DATA = 11;
    public static final int STATE_UPDATE_PHONE = 3;

    public static int getCurrentAppState(Context context) {

        // A null context, or a key that was never written, yields STATE_LOGIN.
        return context != null ? PreferenceManager.getDefaultSharedPreferences(context).getInt("com.ixteVo.spKeys.appState", STATE_LOGIN) : STATE_LOGIN;
    }

    public static void setCurrentAppState(Context context, int appState) {
        AppSettingDefaultValue.LanguageValueEnum.putDefaultInt(context, "com.ixteVo.spKeys.appState", appState);
    }

}
