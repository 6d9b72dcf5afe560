package com.ixtevo.android.utilities;

import android.content.Context;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;

/**
 * The device's push address: the Firebase token, which is the profile's SNSID on the server and on
 * the phone. FCM hands a token to the app (often before anyone signs in); it is kept here, sent
 * with the sign-in, and sent again whenever FCM hands a new one. Its piece PlayServicesErrorDialogRunnable
 * shows the Play services error dialog.
 */
public final class SNSRegistrationUtil {
    public static final String TAG = "SNSRegistrationUtil";
    private static final String KEY_TOKEN = "com.ixteVo.spKeys.firebaseToken";

    private SNSRegistrationUtil() {
    }

    /** The last Firebase token FCM handed to this device, or "" when none came yet. */
    public static String getToken(Context context) {
        return AppSettingDefaultValue.LanguageValueEnum.getDefaultString(context, KEY_TOKEN, "");
    }

    /**
     * Keeps a token FCM hands the app. With a member signed in, it becomes the profile's SNSID on the
     * phone and is sent to the server as the profile's SNSID.
     */
    public static void onNewToken(Context context, String token) {
        AppSettingDefaultValue.LanguageValueEnum.putDefaultString(context, KEY_TOKEN, token);
        Profile profile = GlobalCache.getInstance(context).getCurrentProfile();
        if (profile == null || UtilCommon.isNullOrBlank(profile.getSensitiveID()) || token.equals(profile.getSNSID())) {
            return;
        }
        profile.setSNSID(token);
        new DBHelperLogin(context).updateSnsId(profile);
        Profile update = new Profile();
        update.setSensitiveID(profile.getSensitiveID());
        update.setSNSID(token);
        ProfileServerCallHelper.updateSNSIdToSensitive(context, TAG, update, new ProfileServerCallHelper.ProfileResponseListener1() {
            @Override
            public void onResponse(int result, Common common) {
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "new token sent as SNSID: " + result);
            }
        });
    }
}
