package com.ixtevo.android.models.common;

import android.graphics.Color;

import com.ixtevo.android.BuildConfig;

import java.util.Random;

/**
 * App-wide constants. The server base URLs come from BuildConfig.SERVER_URL and end with "/", so
 * callers append "api/Controller/Action". They are not final: tests point them at their own server
 * with setServerUrl.
 */
public final class Constants {

    public static String ACTIVITY_PROFILE_SERVER;
    public static String SENSITIVE_PROFILE_SERVER;
    public static String PROFILE_LOCKER_SERVER;
    /** Profile and group photos; the photo id is appended. */
    public static String PUBLIC_IMAGE_URL;
    /** Uploaded binary data (link previews, status images); the file id is appended. */
    public static String Binary_Dara_Url;
    /** Server-side resources (badges, feelings, feed backgrounds); the resource path is appended. */
    public static String Dynamic_Resource_Url;
    /**
     * Step sources' services, settings that point at this machine (ixtevo.fitbit, ixtevo.jawbone,
     * ixtevo.garmin; by default the app's server): Fitbit's sign-in page and web API, Jawbone's
     * sign-in page and UP API, Garmin's sign-in page. Each ends with "/".
     */
    public static String FITBIT_SERVER;
    public static String JAWBONE_SERVER;
    public static String GARMIN_SERVER;

    static {
        setServerUrl(BuildConfig.SERVER_URL);
    }

    /** Build type name ("debugBuild", "betaBuild", "productionBuild"). */
    public static final String BETA_BUILD = BuildConfig.BUILD_TYPE;
    /** Key handed to the YouTube player; empty when none is set. */
    public static final String GOOGLE_API_KEY = System.getProperty("ixtevo.google.api.key", "");

    /** Colour of avatars drawn for local profiles: the FamProfileColor column default, opaque. */
    public static final int LOCAL_PROFILE_COLOR = 0xFF00FAAA;
    public static final int DEFAULT_PROFILE_COLOR = 0xFF9E9E9E;

    /** Days a new account may be used before its email must be verified. */
    public static final int MAX_EMAIL_VERIFICATION_DAY = 7;

    public static final String INTENT_ACTION_CHANGE_PAGE = "com.ixtevo.android.CHANGE_PAGE";
    public static final String INTENT_ACTION_APP_CLEAN = "com.ixtevo.android.APP_CLEAN";
    public static final String INTENT_ACTION_APP_CLEAN_FOR_EMAIL_VERIFICATION_EXPIRED = "com.ixtevo.android.APP_CLEAN_FOR_EMAIL_VERIFICATION_EXPIRED";
    public static final String INTENT_ACTION_SHOW_EMAIL_EXPIRE_PAGE = "com.ixtevo.android.SHOW_EMAIL_EXPIRE_PAGE";

    private static final Random random = new Random();

    private Constants() {
    }

    /** Points every server URL at baseUrl, which must end with "/". */
    public static void setServerUrl(String baseUrl) {
        ACTIVITY_PROFILE_SERVER = baseUrl;
        SENSITIVE_PROFILE_SERVER = baseUrl;
        PROFILE_LOCKER_SERVER = baseUrl;
        PUBLIC_IMAGE_URL = baseUrl + "files/";
        Binary_Dara_Url = baseUrl + "files/";
        Dynamic_Resource_Url = baseUrl + "files/";
        BuildConfig.IP_LOCATION_URL = System.getProperty("ixtevo.iplocation", baseUrl + "json/");
        FITBIT_SERVER = System.getProperty("ixtevo.fitbit", baseUrl + "fitbit/");
        JAWBONE_SERVER = System.getProperty("ixtevo.jawbone", baseUrl + "jawbone/");
        GARMIN_SERVER = System.getProperty("ixtevo.garmin", baseUrl + "garmin/");
    }

    /** A new random colour for a circle member, as FamLocal and Fam pick for an unset one. */
    public static int getColorHexForFam() {
        return Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
    }
}
