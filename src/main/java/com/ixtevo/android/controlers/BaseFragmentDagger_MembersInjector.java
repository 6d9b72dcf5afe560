/*
 * Static helpers with no per-instance state; only the two medicine lists are held in static
 * fields. Many public methods are aliases that forward to one implementation, so a change belongs
 * in the target. Logging ends in logDebug, logInfo, logWarn or logError, and settings go through
 * getSetting, putSetting or the default SharedPreferences. Links end in openUrl or the private
 * startActivity, and sync handling forwards to MembersInjectorExtKt. Activities are started by
 * class-name strings, so renaming a target activity breaks those calls without a compile error.
 */
package com.ixtevo.android.controlers;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.dialog.DialogAskQuestion;
import com.ixtevo.android.controlers.home.statusshare.PhotoContent;
import com.ixtevo.android.controlers.home.statusshare.StatusItemContent;
import com.ixtevo.android.models.common.Achievement;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Modules;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.models.common.RSAKey;
import com.ixtevo.android.models.common.Relation;
import com.ixtevo.android.models.common.ServerException;
import com.ixtevo.android.models.common.ShareIntent;
import com.ixtevo.android.models.common.ShareIntentOnly;
import com.ixtevo.android.models.common.ShareIntentWithRequest;
import com.ixtevo.android.models.common.SourceProfile;
import com.ixtevo.android.models.dalranex.Exercise;
import com.ixtevo.android.models.dalranex.ExerciseType;
import com.ixtevo.android.models.dalranex.HealthTrackingData;
import com.ixtevo.android.models.dalranex.Quality;
import com.ixtevo.android.models.dalranex.Sleep;
import com.ixtevo.android.models.dalranex.Weight;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.FeedAction;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.FeedTitle;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.home.SharingType;
import com.ixtevo.android.models.medicine.MedicationBaseViewItem;
import com.ixtevo.android.models.medicine.MedicationInstruction;
import com.ixtevo.android.models.medicine.MedicationTakenStatus;
import com.ixtevo.android.models.medicine.MedicineType;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.mycircle.FamTypes;
import com.ixtevo.android.models.mycircle.MedicationLogSummary;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.syncutility.SyncData;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.CryptoUtil;
import com.ixtevo.android.utilities.CustomTypefaceSpan;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.FeedActionHelper;
import com.ixtevo.android.utilities.GenderPickerListener;
import com.ixtevo.android.utilities.HeightPickerListener;
import com.ixtevo.android.utilities.DateOfBirthPickerListener;
import com.ixtevo.android.utilities.HashTagData;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.custom.TaggableView;

import java.security.GeneralSecurityException;
import java.text.Collator;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import timber.log.Timber;

/**
 * Shared static helpers used across the app: logging, locale and stored settings, network state,
 * feed and circle checks, unit conversions, medicine catalogue, model conversions and small view
 * helpers. Despite the name it is not a Dagger members injector.
 */
public class BaseFragmentDagger_MembersInjector {

    /**
     * Tag for the warnings this class logs itself, on decryption and number-parse failures.
     */
    private static final String TAG = "MembersInjector";
    /**
     * File that getSetting and putSetting read and write; locale, country and geo values live
     * there, not in the default preferences.
     */
    private static final String SETTINGS_PREFS = "SettingsPrefs";

    // region logging
    // Debug and info go to logcat only. Warnings and errors also go through Timber, so the
    // planted CrashlyticsTree records them.

    public static void logDebug(String tag, String message) {
        // String.valueOf prints a null message as "null" rather than passing null on to Log.
        Log.d(tag, String.valueOf(message));
    }

    public static void logDebug(String tag, Throwable t) {
        // The throwable's toString becomes the message and its stack trace is attached.
        Log.d(tag, String.valueOf(t), t);
    }

    /**
     * This alias and the ones down to trackEventDebugException forward to the two logDebug
     * overloads, so their output stays in logcat only.
     */
    public static void logDebugException(String tag, Throwable t) {
        logDebug(tag, t);
    }

    public static void debug(String tag, Throwable t) {
        logDebug(tag, t);
    }

    public static void debugE(String tag, String message) {
        logDebug(tag, message);
    }

    public static void log(String tag, String message) {
        logDebug(tag, message);
    }

    public static void logMessage(String tag, String message) {
        logDebug(tag, message);
    }

    /**
     * The trackEvent names only log here; no event is sent anywhere by this method.
     */
    public static void trackEventDebug(String tag, String message) {
        logDebug(tag, message);
    }

    public static void trackEventDebugException(String tag, Throwable t) {
        logDebug(tag, t);
    }

    public static void logInfo(String tag, String message) {
        // Info, like debug, is not passed to Timber.
        Log.i(tag, String.valueOf(message));
    }

    public static void trackEventInfo(String tag, String message) {
        logInfo(tag, message);
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
        // Timber.tag applies only to the next log call on the current thread, so tag and w must
        // stay chained in one statement.
        Timber.tag(tag).w(String.valueOf(message));
    }

    public static void logWarn(String tag, Throwable t) {
        Log.w(tag, String.valueOf(t), t);
        // Timber's w(Throwable) logs the throwable with its stack trace and no extra message.
        Timber.tag(tag).w(t);
    }

    public static void logWarnException(String tag, Throwable t) {
        // logWarnException, warn and logWarning forward unchanged to the two logWarn overloads.
        logWarn(tag, t);
    }

    public static void warn(String tag, Throwable t) {
        logWarn(tag, t);
    }

    public static void logWarning(String tag, String message) {
        logWarn(tag, message);
    }

    public static void logWarning(String tag, Throwable t) {
        logWarn(tag, t);
    }

    /**
     * w and n both forward to the message form of logWarn.
     */
    public static void w(String tag, String message) {
        logWarn(tag, message);
    }

    public static void n(String tag, String message) {
        logWarn(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
        // Same two outputs as logWarn, at error level.
        Timber.tag(tag).e(String.valueOf(message));
    }

    public static void logError(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
        // Errors with a throwable reach Timber as e(Throwable), stack trace included.
        Timber.tag(tag).e(t);
    }

    /**
     * logErrorMessage, logErrorException, logException and logThrowable only forward to the two
     * logError overloads.
     */
    public static void logErrorMessage(String tag, String message) {
        logError(tag, message);
    }

    public static void logErrorException(String tag, Throwable t) {
        logError(tag, t);
    }

    public static void logException(String tag, Throwable t) {
        logError(tag, t);
    }

    public static void logThrowable(String tag, Throwable t) {
        logError(tag, t);
    }

    public static void logHandledException(String tag, Throwable t) {
        // Handled exceptions go out at warning level, not error.
        logWarn(tag, t);
    }

    public static void logVolleyError(String tag, Throwable error) {
        // Volley errors are logged like handled exceptions, through logWarn.
        logWarn(tag, error);
    }

    // endregion

    // region stored settings and locale

    private static String getSetting(Context context, String key, String defaultValue) {
        // All string settings go through LanguageValueEnum with the SettingsPrefs file;
        // defaultValue is handed on for the missing case.
        return AppSettingDefaultValue.LanguageValueEnum.getStringPreference(context, SETTINGS_PREFS, key, defaultValue);
    }

    private static boolean putSetting(Context context, String key, String value) {
        // Returns what putStringPreference reports; callers such as hasStoredDefaultLocale return
        // it as their own result.
        return AppSettingDefaultValue.LanguageValueEnum.putStringPreference(context, SETTINGS_PREFS, key, value);
    }

    /**
     * The app language saved under DefaultLocale, or defaultLanguage when none is saved.
     */
    public static String getSavedLocale(Context context, String defaultLanguage) {
        // The DefaultLocale key is shared with hasStoredDefaultLocale, which writes it.
        return getSetting(context, "DefaultLocale", defaultLanguage);
    }

    public static String getLanguage(Context context, String defaultLanguage) {
        // getLanguage, getLanguageCode and getLanguageOrDefault all return the stored value, not
        // the current Locale.
        return getSavedLocale(context, defaultLanguage);
    }

    public static String getLanguageCode(Context context, String defaultLanguage) {
        return getSavedLocale(context, defaultLanguage);
    }

    public static String getLanguageOrDefault(Context context, String defaultLanguage) {
        return getSavedLocale(context, defaultLanguage);
    }

    /**
     * A saved app language wins over the given one.
     */
    public static String getDefaultLocale(Context context, String language) {
        return getSavedLocale(context, language);
    }

    /**
     * Saves the app language; used to put it back after app data was cleared.
     */
    public static boolean hasStoredDefaultLocale(Context context, String language) {
        // The boolean is the result of the write, not whether a locale was already stored.
        return putSetting(context, "DefaultLocale", language);
    }

    public static Locale getCurrentLocale() {
        // The JVM default, which setAppLocale changes; until then it can differ from the saved app
        // language.
        return Locale.getDefault();
    }

    public static Locale getLocale() {
        // getLocale and currentLocale are aliases of getCurrentLocale.
        return getCurrentLocale();
    }

    public static Locale currentLocale() {
        return getCurrentLocale();
    }

    public static Locale getFirstLocale(Configuration configuration) {
        // From API 24 the configuration holds a locale list whose first entry is the primary one;
        // before that the single locale field is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    /**
     * Makes the language the default locale and applies it to the given context's resources and
     * to the application's.
     */
    public static void setAppLocale(Context context, String language) {
        // A null context or a blank language leaves every locale unchanged.
        if (context == null || UtilCommon.isNullOrBlank(language)) {
            return;
        }
        // new Locale takes a bare language code such as "ar"; a tag with a region is not split
        // into language and country.
        Locale locale = new Locale(language);
        // Changing the default also changes what getCurrentLocale returns, so getRelations,
        // buildSleepDurationText and bindMedicationSummary format with it afterwards.
        Locale.setDefault(locale);
        updateLocale(context.getResources(), locale);
        Context appContext = context.getApplicationContext();
        // An Activity has Resources separate from the application's; when both are the same object
        // the second update is skipped.
        if (appContext != null && appContext.getResources() != context.getResources()) {
            updateLocale(appContext.getResources(), locale);
        }
    }

    private static void updateLocale(Resources resources, Locale locale) {
        // Works on a copy, so the live configuration does not change before updateConfiguration
        // applies it.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // The layout direction follows the locale, so a right-to-left language flips layouts and
        // isRtl reports it.
        configuration.setLayoutDirection(locale);
        // Views inflated before this call keep their old strings; only later resource lookups see
        // the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static boolean isRtl(Context context) {
        // Reads the direction from this context's configuration, so it reflects setAppLocale on
        // that context.
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Appends the Arabic letter mark for a right-to-left layout, otherwise the left-to-right mark.
     */
    public static SpannableStringBuilder appendDirectionMark(SpannableStringBuilder builder, Context context) {
        // The mark is appended at the end, and the same builder is returned for chaining.
        builder.append(isRtl(context) ? "\u061C" : "\u200E");
        return builder;
    }

    public static String getCountryCode(Context context, String defaultCode) {
        // CountryCode, like the locale, lives in SettingsPrefs.
        return getSetting(context, "CountryCode", defaultCode);
    }

    public static String getGeoInfoCode(Context context, String defaultJson) {
        // Returns the stored JSON text, or defaultJson when the setting has none;
        // getGeoInformationJson forwards here.
        return getSetting(context, "GeoInformation", defaultJson);
    }

    public static String getGeoInformationJson(Context context, String defaultJson) {
        return getGeoInfoCode(context, defaultJson);
    }

    /**
     * Saves the geo information JSON; used to put it back after app data was cleared.
     */
    public static boolean isGeoInfoEnabled(Context context, String geoInfoJson) {
        // The returned boolean is the result of the write, not an enabled state.
        return putSetting(context, "GeoInformation", geoInfoJson);
    }

    public static boolean isPhoneDataStateSet(Context context, boolean loaded) {
        // Stores the flag under PhoneDataState in SettingsPrefs and returns the write's result.
        return AppSettingDefaultValue.LanguageValueEnum.putBooleanPreference(context, SETTINGS_PREFS, "PhoneDataState", loaded);
    }

    /**
     * Moves the country code to the front of the recent list, which keeps at most five codes.
     */
    public static void addRecentCountry(Context context, String countryCode) {
        // Blank codes are ignored, so this method never adds an empty entry.
        if (UtilCommon.isNullOrBlank(countryCode)) {
            return;
        }
        // The list is kept as one string under RecentCountry in the default-string store, split
        // here by splitCsvToList and written back by joinStrings.
        ArrayList<String> recent = UtilCommon.splitCsvToList(
                AppSettingDefaultValue.LanguageValueEnum.getDefaultString(context, "RecentCountry", ""));
        // Removing before inserting keeps each code once: adding "DE" to [FR, DE, IT] gives [DE,
        // FR, IT].
        recent.remove(countryCode);
        recent.add(0, countryCode);
        // Trims from the end, so when the insert makes six codes, the oldest one is dropped.
        while (recent.size() > 5) {
            recent.remove(recent.size() - 1);
        }
        AppSettingDefaultValue.LanguageValueEnum.putDefaultString(context, "RecentCountry", UtilCommon.joinStrings(recent, false));
    }

    public static boolean isResourcesLoaded(Context context) {
        // Read from the default-boolean store; false when never set.
        return AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(context, "com.ixteVo.spKeys.resourcesLoaded", false);
    }

    public static void setResourcesLoaded(Context context, boolean loaded) {
        AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(context, "com.ixteVo.spKeys.resourcesLoaded", loaded);
    }

    public static boolean isSettingEnabled(Context context, String profileId, String settingKey) {
        // parseBoolean is true only for "true", in any case; null, blank or any other stored text
        // reads as false.
        return Boolean.parseBoolean(AppSetting.getSettingsValue(context, profileId, settingKey));
    }

    /**
     * A missing key reads as false, so the first toggle stores true.
     */
    private static void toggleDefaultBoolean(Context context, String key) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Listeners react to the change itself, so the value alternates instead of staying true;
        // apply writes to disk in the background.
        preferences.edit().putBoolean(key, !preferences.getBoolean(key, false)).apply();
    }

    /**
     * Flips the flag that the my-health loader listens to, so it reloads its cards.
     */
    public static void toggleMyHealthDataChange(Context context) {
        toggleDefaultBoolean(context, "com.ixteVo.spKeys.myHealthDataChange");
    }

    /**
     * Flips the flag that makes the my-health loader fetch fresh step ranking data.
     */
    public static void toggleStepRankingChange(Context context) {
        toggleDefaultBoolean(context, "com.ixteVo.spKeys.stepRankingChange");
    }

    public static void setAgentsIntroducedCount(Context context, int count) {
        if (context == null) {
            return;
        }
        // apply updates the in-memory preferences at once, so a read right after in the same
        // process sees the new count.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("com.ixteVo.spKeys.agents_introduced_count", count).apply();
    }

    public static void saveIntroducedCount(Context context, int count) {
        // Alias of setAgentsIntroducedCount.
        setAgentsIntroducedCount(context, count);
    }

    /**
     * Shows the stored number of introduced people.
     */
    public static void setReferredCountText(TextView textView) {
        // The count is read through the text view's own context, and formatNumber gets true as its
        // second argument.
        textView.setText(UtilCommon.formatNumber(Profile.getIntroducedPersonCount(textView.getContext()), true));
    }

    /**
     * Days left to verify the email, counted from the UTC time stored when verification was
     * asked for. MAX_EMAIL_VERIFICATION_DAY on that first day, 0 or less once expired.
     */
    public static int getEmailVerificationDaysLeft(Context context) {
        // The start time is stored as text and parsed as a double before the cast to long, so a
        // fractional part is dropped.
        String since = AppSettingDefaultValue.LanguageValueEnum.getDefaultString(context,
                "com.ixteVo.spKeys.email_verification_check_infos", "");
        long start = (long) UtilCommon.parseDoubleSafe(since);
        // A start that parses to 0 or less counts as not started yet, which gives the full number
        // of days.
        if (start <= 0) {
            return Constants.MAX_EMAIL_VERIFICATION_DAY;
        }
        // The days passed are counted from the stored start to the current UTC time, e.g. three
        // days after the start the result is three below the maximum.
        long passed = DateUtils.daysBetween(start, DateUtils.getNowUtc().getTime());
        return (int) (Constants.MAX_EMAIL_VERIFICATION_DAY - passed);
    }

    // endregion

    // region network, links and sharing

    public static boolean isNetworkConnected(Context context) {
        // A null context counts as not connected rather than throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // getActiveNetworkInfo is deprecated from API 29 but still answers; null means there is no
        // active network.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean hasPermission(Context context, String permission) {
        // Checks the app's current grant only; it never asks the user.
        return ContextCompat.checkSelfPermission(context, permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts a screen of this app by class-name string; extras are added only when extraKey is
     * set, and "type" then always goes with it, even when 0.
     */
    private static void startActivity(Context context, String className, String extraKey, String extraValue, int intExtra) {
        Intent intent = new Intent();
        intent.setClassName(context, className);
        if (extraKey != null) {
            intent.putExtra(extraKey, extraValue);
            intent.putExtra("type", intExtra);
        }
        // Starting from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the link in the app's web viewer.
     */
    public static void openUrl(Context context, String url) {
        // A null context or a blank url does nothing.
        if (context == null || UtilCommon.isNullOrBlank(url)) {
            return;
        }
        Intent intent = new Intent();
        // The explicit class name sends the link to the app's web viewer, not to a chooser; the
        // url travels as the intent data.
        intent.setClassName(context, "com.ixtevo.android.controlers.common.WebViewerActivity");
        intent.setData(Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static int youtubeLinkType(String url) {
        // A url containing "list=" gives type 2; any other url, or null, gives 1.
        return url != null && url.contains("list=") ? 2 : 1;
    }

    /**
     * A YouTube link plays in the app's YouTube screen, any other link opens in the web viewer.
     */
    public static void openYoutubeLink(Context context, String url) {
        if (context == null || UtilCommon.isNullOrBlank(url)) {
            return;
        }
        // A url that yields no model or a blank id falls back to openUrl.
        String id = UtilCommon.extractYoutubeModel(url) == null ? null : UtilCommon.extractYoutubeModel(url).getId();
        if (!UtilCommon.isNullOrBlank(id)) {
            // The id goes under "videoID", with "type" taken from youtubeLinkType.
            startActivity(context, "com.ixtevo.android.controlers.home.YoutubeActivity", "videoID", id, youtubeLinkType(url));
        } else {
            openUrl(context, url);
        }
    }

    /**
     * openYoutubeOrWeb, openYoutubeOrWebWithModel, playYoutubeVideo and openDemoVideo ignore the
     * view and model and only forward the url.
     */
    public static void openYoutubeOrWeb(Context context, View view, String url) {
        openYoutubeLink(context, url);
    }

    public static void openYoutubeOrWebWithModel(Context context, View view, String url, Object youtubeModel) {
        openYoutubeLink(context, url);
    }

    public static void playYoutubeVideo(Context context, View view, String url, Object youtubeModel) {
        openYoutubeLink(context, url);
    }

    public static void openDemoVideo(Context context, View view, String url) {
        openYoutubeLink(context, url);
    }

    /**
     * Replaces (or adds) one query parameter, keeping the others in order.
     */
    public static Uri replaceQueryParam(Uri uri, String key, String value) {
        // clearQuery drops every parameter; they are re-added below from the original uri, in
        // their original order.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        boolean replaced = false;
        // getQueryParameterNames gives each name once, in the order it first appears, so a
        // repeated key is handled in one pass.
        for (String name : uri.getQueryParameterNames()) {
            if (name.equals(key)) {
                // Every value of the matching key collapses into one: ?a=1&a=2&b=3 with key a and
                // value 9 becomes ?a=9&b=3.
                builder.appendQueryParameter(key, value);
                replaced = true;
            } else {
                // Other keys keep all their repeated values, each in its place.
                for (String old : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, old);
                }
            }
        }
        if (!replaced) {
            // A key not present is appended at the end: ?b=3 with a=9 becomes ?b=3&a=9.
            builder.appendQueryParameter(key, value);
        }
        return builder.build();
    }

    public static void startShareIntent(ShareIntent shareIntent, Activity activity) {
        // A share with a request code starts for result, so onActivityResult gets that code; any
        // other ShareIntent subtype, or null, starts nothing.
        if (shareIntent instanceof ShareIntentWithRequest) {
            ShareIntentWithRequest request = (ShareIntentWithRequest) shareIntent;
            activity.startActivityForResult(request.getIntent(), request.getRequestCode());
        } else if (shareIntent instanceof ShareIntentOnly) {
            activity.startActivity(((ShareIntentOnly) shareIntent).getIntent());
        }
    }

    public static void startShareIntent(ShareIntent shareIntent, Fragment fragment) {
        // Goes through the fragment, so a result comes back to the fragment's onActivityResult
        // rather than the activity's.
        handleShareIntent(shareIntent, fragment);
    }

    public static void launchShareIntent(ShareIntent shareIntent, Activity activity) {
        // Alias of the Activity form of startShareIntent.
        startShareIntent(shareIntent, activity);
    }

    public static void handleShareIntent(ShareIntent shareIntent, Fragment fragment) {
        if (shareIntent instanceof ShareIntentWithRequest) {
            ShareIntentWithRequest request = (ShareIntentWithRequest) shareIntent;
            fragment.startActivityForResult(request.getIntent(), request.getRequestCode());
        } else if (shareIntent instanceof ShareIntentOnly) {
            fragment.startActivity(((ShareIntentOnly) shareIntent).getIntent());
        }
    }

    public static void onShareResponseHandled(ShareIntent shareIntent, Fragment fragment) {
        // Starts the share again through handleShareIntent; no response is inspected here.
        handleShareIntent(shareIntent, fragment);
    }

    public static ServerException toServerException(Common response) {
        // Only the response code and message are carried over into the exception.
        return new ServerException(response.getResponseCode(), response.getMessage());
    }

    /**
     * Tells the user why an invitation could not be sent.
     */
    public static void showInvitationAlert(Context context, int errorCode) {
        // Error code 18 shows the request-sent text; every other code shows the generic try-again
        // text.
        int message = errorCode == 18 ? R.string.str_request_sent : R.string.str_something_occurred_try_again;
        // The AppCompat dialog needs a context with an AppCompat theme; OK has no listener and
        // only closes it.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    // endregion

    // region feeds, logs and status contents

    public static boolean isPublicFeed(ProfileFeed feed) {
        // A null feed is not public.
        return feed != null && SharingType.isPublicSharing(feed.getSharingType());
    }

    /**
     * Feeds posted by sponsors and channels; their interactions are reported back.
     */
    public static boolean isOwnerPublicFeed(ProfileFeed feed) {
        // Checks only the Sponsored and Channel types, not the wider test isPublicFeed uses; null
        // is false.
        return feed != null && (feed.getSharingType() == SharingType.Sponsored || feed.getSharingType() == SharingType.Channel);
    }

    /**
     * A feed that is not public keeps its comments encrypted for its circle.
     */
    public static boolean isHiddenFeed(ProfileFeed feed) {
        // Being the negation, this also treats a null feed as hidden.
        return !isPublicFeed(feed);
    }

    public static boolean isHiddenContent(ProfileStatusContent content) {
        // A null content counts as hidden, so only content known to be public is shown as such.
        return content == null || !SharingType.isPublicSharing(content.getSharingType());
    }

    public static boolean isPublicLog(TimeLineLog log) {
        return log != null && SharingType.isPublicSharing(log.getSharingType());
    }

    public static boolean isClosedFeed(ProfileFeed feed) {
        // Needs a non-null feed; disabled, removed and rejected are the three closed states.
        int status = feed.getStatus();
        return status == ProfileFeed.FEED_STATUS_DISABLED || status == ProfileFeed.FEED_STATUS_REMOVED
                || status == ProfileFeed.FEED_STATUS_REJECTED;
    }

    public static boolean isSharedFeed(ProfileFeed feed) {
        // A feed counts as shared when it carries source profile info.
        return feed != null && feed.getSourceProfileInfo() != null;
    }

    /**
     * The feed content the top action points at, or null when there is none.
     */
    public static FeedContent getTopFeedContent(ProfileFeed feed) {
        if (feed == null || feed.getFeedContents() == null) {
            return null;
        }
        // The top action is an index into the feed contents; out-of-range values, negatives
        // included, give null rather than throwing, e.g. index 2 with two contents.
        int index = feed.getTopAction();
        if (index < 0 || index >= feed.getFeedContents().size()) {
            return null;
        }
        return feed.getFeedContents().get(index);
    }

    public static FeedAction getTopFeedAction(ProfileFeed feed) {
        FeedContent content = getTopFeedContent(feed);
        // Action is a public field of FeedContent; null when there is no top content.
        return content == null ? null : content.Action;
    }

    public static FeedTitle getFeedTitle(ProfileFeed feed) {
        FeedContent content = getTopFeedContent(feed);
        return content == null ? null : content.Tittle;
    }

    private static double parseCoordinate(String value) {
        try {
            // Blank and unparsable text both become 0.0, which resolveFeedTemplateCode reads as no
            // coordinate.
            return UtilCommon.isNullOrBlank(value) ? 0.0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * The view type of a feed: status posts by their attachments (as the timeline does), other
     * types below 99 as they are, dynamic feeds as activity type plus tile template id.
     */
    public static int resolveFeedTemplateCode(ProfileFeed feed) {
        // Types below ProfileFeed.DYNAMIC_FEED are fixed types; from there on the code is built
        // from the first content's tile.
        int activityType = feed.ActivityType;
        if (activityType < ProfileFeed.DYNAMIC_FEED) {
            // Only type 1 is refined by its attachments; other fixed types are returned as they
            // are.
            if (activityType != 1) {
                return activityType;
            }
            // Null attachment lists count as zero items.
            int audioNum = feed.getReferenceAudios() == null ? 0 : feed.getReferenceAudios().size();
            int photoNum = feed.getReferencePhotos() == null ? 0 : feed.getReferencePhotos().size();
            if (audioNum == 0 && photoNum == 0) {
                // A place name or either non-zero coordinate marks a location; a coordinate of
                // exactly 0.0 counts as none.
                boolean location = !UtilCommon.isNullOrBlank(feed.Location)
                        || parseCoordinate(feed.LatStr) != 0.0 || parseCoordinate(feed.LonStr) != 0.0;
                boolean url = false;
                if (!UtilCommon.isNullOrBlank(feed.ActivityText)) {
                    // WEB_URL also matches text without a scheme; a match counts only when
                    // Uri.parse finds a host, which a bare domain without a scheme does not give.
                    Matcher m = android.util.Patterns.WEB_URL.matcher(feed.ActivityText);
                    while (m.find()) {
                        if (!UtilCommon.isNullOrBlank(Uri.parse(m.group()).getHost())) {
                            url = true;
                            break;
                        }
                    }
                }
                // A link wins over a location when the text has both.
                if (url) {
                    return 201;
                }
                return location ? 204 : 205;
            }
            // Audio without photos gives 202, whatever the number of audio items.
            if (photoNum == 0) {
                return 202;
            }
            ProfileStatusContent first = feed.getReferencePhotos().get(0);
            // Orientation comes from the first photo only; a square photo counts as portrait.
            boolean portrait = first.getWidth() <= first.getHeight();
            // Photo-only posts: one and two photos have fixed codes, three or more split by the
            // first photo's orientation.
            if (audioNum == 0) {
                if (photoNum == 1) {
                    return 2031;
                }
                if (photoNum == 2) {
                    return 2032;
                }
                return portrait ? 2034 : 2035;
            }
            // With audio added, the same photo counts map to the six-digit codes.
            if (photoNum == 1) {
                return 203100;
            }
            if (photoNum == 2) {
                return 203101;
            }
            return portrait ? 203102 : 203103;
        }
        // The activity type plus the first content's tile template id is the code; it needs a
        // first content with a TittleBackground.
        if (feed.FeedContents != null && !feed.FeedContents.isEmpty()
                && feed.FeedContents.get(0).TittleBackground != null) {
            return activityType + feed.FeedContents.get(0).TittleBackground.FeedTileTemplateID;
        }
        // A dynamic feed with no contents, or no tile background, gives -1000.
        return -1000;
    }

    /**
     * Gives a local feed the server identity of its uploaded copy.
     */
    public static void copyFeedIdentity(ProfileFeed source, ProfileFeed target) {
        // Only identity and state fields move; content stays as written locally, and the local
        // flag is cleared so the feed counts as uploaded.
        target.setProfileFeedId(source.getProfileFeedId());
        target.setTimeLineLogID(source.getTimeLineLogID());
        target.setCreateTime(source.getCreateTime());
        target.setStatus(source.getStatus());
        target.setIsLocalFeed(false);
    }

    public static void mergeProfileFeed(ProfileFeed oldFeed, ProfileFeed newFeed) {
        // oldFeed is updated in place from newFeed, so other references to oldFeed see the server
        // data.
        copyFeedIdentity(newFeed, oldFeed);
        // Comments and attachments are replaced by the new feed's lists, not merged.
        oldFeed.setFeelingsComments(newFeed.getFeelingsComments());
        oldFeed.setReferencePhotos(newFeed.getReferencePhotos());
        oldFeed.setReferenceAudios(newFeed.getReferenceAudios());
    }

    /**
     * Runs the top action of a feed tile. Profile questions open the matching question dialog;
     * every other action goes to the listener.
     */
    public static void handleFeedAction(Activity activity, View view, ProfileFeed feed, List<? extends FamLocal> famLocals,
                                        FragmentManager fragmentManager, FeedActionHelper.IActionIDListeners listeners, int position) {
        // No top action, or one without an id, does nothing at all, not even the listener call.
        FeedAction action = getTopFeedAction(feed);
        if (action == null || UtilCommon.isNullOrBlank(action.ActionID)) {
            return;
        }
        FeedTitle title = getFeedTitle(feed);
        // A missing title gives the dialog an empty title text.
        String titleText = title == null ? "" : title.TitleText;
        String actionText = action.ActionBtnText;
        DialogAskQuestion dialog = null;
        // A switch on a String compares with equals, and the FA_ constants must be compile-time
        // constants to serve as case labels.
        switch (action.ActionID) {
            case FeedAction.FA_GET_GENDER:
                // Each profile question gets its own picker listener built on the activity.
                dialog = DialogAskQuestion.newInstance(action.ActionID, actionText, titleText, new GenderPickerListener(activity));
                break;
            case FeedAction.FA_GET_HEIGHT:
                dialog = DialogAskQuestion.newInstance(action.ActionID, actionText, titleText, new HeightPickerListener(activity));
                break;
            case FeedAction.FA_GET_DATE_OF_BIRTH:
                dialog = DialogAskQuestion.newInstance(action.ActionID, actionText, titleText, new DateOfBirthPickerListener(activity));
                break;
            case FeedAction.FA_SEND_STEP_INTERACTION:
                // a poke: the listener's step interaction (8), the poke's feedback dialog or its post
                if (listeners != null) listeners.onGenderSelected(8);
                // The dialog is still null here, so when listeners is set this case also reaches
                // onFeedActionClick below.
                break;
            default:
                break;
        }
        // A dialog needs a fragment manager; without one, even a question action falls back to the
        // listener click.
        if (dialog != null && fragmentManager != null) {
            dialog.show(fragmentManager, DialogAskQuestion.TAG);
        } else if (listeners != null) {
            // Passes the top action index, the feed and the adapter position.
            listeners.onFeedActionClick(view, feed.getTopAction(), feed, position);
        }
    }

    public static void j(Activity activity, View view, ProfileFeed feed, List<? extends FamLocal> famLocals,
                         FragmentManager fragmentManager, FeedActionHelper.IActionIDListeners listeners, int position) {
        // j forwards all its arguments to handleFeedAction.
        handleFeedAction(activity, view, feed, famLocals, fragmentManager, listeners, position);
    }

    /**
     * The people tagged in a post, as source profiles.
     */
    public static ArrayList<SourceProfile> tagsToSourceProfiles(List<TaggableView.Tag> tags) {
        // A null list gives an empty one, and tags without a profile are skipped.
        ArrayList<SourceProfile> profiles = new ArrayList<>();
        if (tags != null) {
            for (TaggableView.Tag tag : tags) {
                if (tag.profile != null) {
                    profiles.add(new SourceProfile(tag.profile));
                }
            }
        }
        return profiles;
    }

    public static ArrayList<String> getHashTagValues(List<HashTagData> hashTags) {
        ArrayList<String> values = new ArrayList<>();
        if (hashTags != null) {
            for (HashTagData tag : hashTags) {
                // Texts keep the order of the tags; a null text is added as null.
                values.add(tag.getText());
            }
        }
        return values;
    }

    public static boolean hasContentData(StatusItemContent item) {
        // Both checks forward to MembersInjectorExtKt.hasContentData; hasImage passes the
        // PhotoContent.
        return MembersInjectorExtKt.hasContentData(item);
    }

    public static boolean hasImage(PhotoContent content) {
        return MembersInjectorExtKt.hasContentData(content);
    }

    public static String getDisplayName(Profile profile, boolean anonymous) {
        // Anonymous gives an empty name; otherwise the profile must not be null.
        return anonymous ? "" : profile.getName();
    }

    public static String getPhotoIdOrEmpty(Profile profile, boolean anonymous) {
        // Gives an empty string, never null, so callers can concatenate or compare the id
        // directly.
        return anonymous || profile.getPhotoID() == null ? "" : profile.getPhotoID();
    }

    /**
     * Decrypts a comment in place: the comment key is opened with the author's private key.
     */
    public static void decryptFeelings(Feelings feelings, RSAKey privateKey) {
        // Without an encrypted key the comment is taken as plain text and left alone.
        if (feelings == null || privateKey == null || UtilCommon.isNullOrBlank(feelings.getEncKey())) {
            return;
        }
        try {
            // Two layers: the RSA private key opens the per-comment key, and that key then
            // decrypts the text with AES.
            String key = CryptoUtil.decryptRsa(privateKey, feelings.getEncKey());
            feelings.setCommentText(CryptoUtil.decryptAes(key, feelings.getCommentText()));
        } catch (GeneralSecurityException e) {
            logWarn(TAG, e);
        }
    }

    public static void decryptFeelingsWithFam(Feelings feelings, Context context, List<FamLocal> famList) {
        // The member is matched by the comment author's profile id; no match leaves the comment
        // unchanged.
        FamLocal fam = FamLocal.getMatchedFam(context, famList, feelings.getProfileID());
        if (fam != null) {
            decryptFeelings(feelings, fam.getPrivateKey());
        }
    }

    // endregion

    // region circle members

    /**
     * A member the user has asked to connect with and who has not answered yet.
     */
    public static boolean isPendingFam(FamProfile fam) {
        // Status 1 is the only pending state tested; a null member is not pending.
        return fam != null && fam.getStatus() == 1;
    }

    public static boolean isEligibleFam(FamLocal fam) {
        // Every type but FOLLOWING qualifies; null does not.
        return fam != null && fam.getFamType() != FamTypes.FOLLOWING;
    }

    /**
     * Source profile type of a circle member: 4 channel, 5 public group, 6 corporate group, 2 a
     * person.
     */
    public static int getProfileType(FamProfile fam) {
        // Every other fam type, FOLLOWING included, maps to 2.
        switch (fam.getFamType()) {
            case FamTypes.CHANNEL_SUBSCRIPTION:
                return 4;
            case FamTypes.PUBLIC_GROUP:
                return 5;
            case FamTypes.CORPORATE_GROUP_MEMBER:
                return 6;
            default:
                return 2;
        }
    }

    public static int getFamGroup(FamProfile fam) {
        // Alias of getProfileType.
        return getProfileType(fam);
    }

    /**
     * The relation sent in a circle message is the sender's view, so the receiver keeps its
     * reverse.
     */
    public static int getFamType(PushNotification notification) {
        // No body gives FamTypes.NONE.
        PushNotification.JsonBody body = notification.getBody();
        if (body == null) {
            return FamTypes.NONE;
        }
        // A message object's fam type takes precedence over body.Type; whichever is used is
        // reversed.
        if (body.MessageObject != null) {
            return FamTypes.getReverseFamType(body.MessageObject.getFamType());
        }
        return FamTypes.getReverseFamType(body.Type);
    }

    public static int getNotificationType(PushNotification notification) {
        // Alias of getFamType, so the result is a relation type.
        return getFamType(notification);
    }

    public static String getFamProfileDetails(FamProfile fam) {
        return fam.getAboutMe();
    }

    /**
     * Decrypts the member's name, photo and about text, as Profile.decryptProfileData does: the
     * member key is opened with the member's private key. A field that fails stays as it is.
     */
    public static void decryptFamProfile(FamProfile fam) {
        // Nothing happens without both a private key and an encrypted member key.
        if (fam.getFamPrivateKey() == null || UtilCommon.isNullOrBlank(fam.getFamEncKey())) {
            return;
        }
        String key;
        try {
            // If the member key cannot be opened, every field stays encrypted.
            key = CryptoUtil.decryptRsa(fam.getFamPrivateKey(), fam.getFamEncKey());
        } catch (GeneralSecurityException e) {
            logWarn(TAG, e);
            return;
        }
        // Each field has its own try, so one field that fails does not stop the others.
        try {
            if (!UtilCommon.isNullOrBlank(fam.getFamName())) {
                fam.setFamName(CryptoUtil.decryptAes(key, fam.getFamName()));
            }
        } catch (GeneralSecurityException e) {
            logWarn(TAG, e);
        }
        try {
            if (!UtilCommon.isNullOrBlank(fam.getFamPhoto())) {
                // The photo decrypts to Base64 text rather than to a plain string.
                fam.setFamPhoto(CryptoUtil.decryptAesToBase64(key, fam.getFamPhoto()));
            }
        } catch (GeneralSecurityException e) {
            logWarn(TAG, e);
        }
        try {
            if (!UtilCommon.isNullOrBlank(fam.getAboutMe())) {
                fam.setAboutMe(CryptoUtil.decryptAes(key, fam.getAboutMe()));
            }
        } catch (GeneralSecurityException e) {
            logWarn(TAG, e);
        }
    }

    /**
     * Turns the server's connection rows into members owned by the profile: a row stored from the
     * other side is flipped, and its relation reversed with it.
     */
    public static ArrayList<FamProfile> processActivityFamConnections(List<FamProfile> connections, String profileId) {
        ArrayList<FamProfile> fams = new ArrayList<>();
        for (FamProfile connection : connections) {
            // A row holding the profile's own id as FamID was stored from the other side, so its
            // ids swap and the relation reverses: a row of profile B with fam A, read for A,
            // becomes fam B.
            if (profileId != null && profileId.equals(connection.getFamID())) {
                connection.setFamID(connection.getProfileID());
                connection.setFamType(FamTypes.getReverseFamType(connection.getFamType()));
            }
            // Every row ends owned by profileId; a null profileId skips the swap and sets a null
            // owner on each row.
            connection.setProfileID(profileId);
            // The rows are changed in place, and the same objects are returned in a new list.
            fams.add(connection);
        }
        return fams;
    }

    /**
     * Copies holding only the ids, which is all the profile lookup needs.
     */
    public static ArrayList<FamProfile> getSensitiveProfileRequest(List<FamProfile> fams) {
        ArrayList<FamProfile> request = new ArrayList<>();
        for (FamProfile fam : fams) {
            // Only the owner and member ids are copied, in that constructor order.
            request.add(new FamProfile(fam.getProfileID(), fam.getFamID()));
        }
        return request;
    }

    public static void appendFamName(StringBuilder builder, FamProfile fam) {
        // Names after the first are comma-separated; a null name appends "null".
        if (builder.length() > 0) {
            builder.append(", ");
        }
        builder.append(fam.getFamName());
    }

    /**
     * Opens the own profile or the member's circle page.
     */
    public static void openFamilyProfile(Context context, String currentProfileId, FamLocal fam) {
        if (context == null || fam == null) {
            return;
        }
        // A member whose id equals the current profile id is the user, so the own profile opens
        // instead of the member page.
        if (fam.getFamID() != null && fam.getFamID().equals(currentProfileId)) {
            startActivity(context, "com.ixtevo.android.controlers.mycircle.MyProfileActivity", null, null, 0);
        } else {
            // famID is passed with "type" 0 through the private startActivity.
            startActivity(context, "com.ixtevo.android.controlers.mycircle.FamActivity", "famID", fam.getFamID(), 0);
        }
    }

    public static List<Relation> getRelations(Context context) {
        // The collator follows the current default locale, so Relation can sort names in that
        // language's order.
        Collator collator = Collator.getInstance(getCurrentLocale());
        ArrayList<Relation> relations = new ArrayList<>();
        // Walks the id range from PARENT to IN_LAW; ids without a name, and FOLLOWING, are
        // skipped.
        for (int type = FamTypes.PARENT; type <= FamTypes.IN_LAW; type++) {
            String name = FamTypes.getFamRelation(context, type);
            if (name != null && type != FamTypes.FOLLOWING) {
                relations.add(new Relation(collator, type, name));
            }
        }
        Collections.sort(relations);
        return relations;
    }

    public static int indexOfRelation(List<Relation> relations, int relationId) {
        for (int i = 0; i < relations.size(); i++) {
            if (relations.get(i).getRelationID() == relationId) {
                return i;
            }
        }
        // An unknown id gives 0, the first row, not -1, so callers get a usable index when the
        // list is not empty.
        return 0;
    }

    public static int getRelationIdAt(List<Relation> relations, int index) {
        if (index < 0 || index >= relations.size()) {
            // Out-of-range positions map to FamTypes.NONE.
            return FamTypes.NONE;
        }
        return relations.get(index).getRelationID();
    }

    public static boolean hasSex(Profile profile) {
        // Sex 0 counts as unset; a null profile has none.
        return profile != null && profile.getSex() != 0;
    }

    public static boolean hasNameAndPhoto(Profile profile) {
        // Needs a name plus either a local photo or a photo id.
        return profile != null && !UtilCommon.isNullOrBlank(profile.getName())
                && (!UtilCommon.isNullOrBlank(profile.getProfilePhoto()) || !UtilCommon.isNullOrBlank(profile.getPhotoID()));
    }

    public static Profile toSensitiveProfile(Profile profile) {
        return profile.getSensitiveProfile();
    }

    public static Profile buildSensitiveProfileUpdate(Profile profile) {
        return toSensitiveProfile(profile);
    }

    public static void syncProfileDyn(Context context) {
        // Without a current profile nothing is queued.
        Profile profile = GlobalCache.getInstance(context).getCurrentProfile();
        if (profile == null) {
            return;
        }
        SyncManager sync = SyncManager.getInstance(context);
        // Queues the JSON under PostUpdateProfileDyn and starts the sync at once, rather than
        // waiting for a later run.
        sync.addToSyncTable("PostUpdateProfileDyn", profile.getActivityProfile().getJSon(), 1);
        sync.startSync();
    }

    /**
     * The profile codes the app shares hold a link, to the web or to the app itself.
     */
    public static boolean isProfileBarcode(FirebaseVisionBarcode barcode) {
        String value = barcode.getDisplayValue();
        if (UtilCommon.isNullOrBlank(value)) {
            return false;
        }
        // The trimmed text is parsed and only its scheme is compared, ignoring case, against the
        // four accepted schemes.
        String scheme = Uri.parse(value.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "ixtevo".equalsIgnoreCase(scheme) || "com.ixtevo.android".equalsIgnoreCase(scheme);
    }

    public static boolean isIxteVoBarcode(FirebaseVisionBarcode barcode) {
        // Alias of isProfileBarcode.
        return isProfileBarcode(barcode);
    }

    // endregion

    // region sync

    public static boolean isSettingsAction(String type) {
        // Sync type names are compared exactly, case included.
        return "SaveSettings".equals(type) || "UpdateSettings".equals(type)
                || "GetSettings".equals(type) || "DeleteSettings".equals(type);
    }

    public static boolean isProfileStatusAction(String type) {
        return "SaveProfileStatus".equals(type) || "SaveProfileStatusPublic".equals(type)
                || "SaveProfileStatusContentImage".equals(type) || "SaveProfileStatusContentAudio".equals(type)
                || "SaveProfileStatusContentVideo".equals(type) || "SyncGetMyLocation".equals(type)
                || "SyncFamProfileGender".equals(type) || "GetProfileImageByPhotoID".equals(type);
    }

    public static boolean isWishAction(String type) {
        return "SyncAddToWish".equals(type) || "SyncRemoveFromWish".equals(type);
    }

    public static String[] getSyncColumns() {
        // Column names of the sync queue, in the order a query returns them.
        return new String[]{"ID", "TypeID", "Priority", "SyncJsonData", "QueueSynced", "DependencyID"};
    }

    public static SyncData cursorToSyncData(Cursor cursor) {
        // Converts through MembersInjectorExtKt.
        return MembersInjectorExtKt.cursorToSyncData(cursor);
    }

    public static int handleSettingsSync(SyncData syncData, String responseJson) {
        // Settings and profile status responses both go to handleCommonResponse with only the sync
        // row and the response JSON.
        return MembersInjectorExtKt.handleCommonResponse(syncData, responseJson);
    }

    public static int syncProfileStatus(Context context, SyncData syncData, String responseJson) {
        return MembersInjectorExtKt.handleCommonResponse(syncData, responseJson);
    }

    public static int syncFamProfileImage(Context context, SyncData syncData, String responseJson) {
        return MembersInjectorExtKt.syncFamProfileImage(context, syncData, responseJson);
    }

    public static boolean syncProfileStatusContent(Context context, SyncData syncData) throws GeneralSecurityException {
        return MembersInjectorExtKt.syncProfileStatusContent(context, syncData);
    }

    /**
     * Name of a medical comment or document content type, numbered as ProfileStatusContent
     * numbers its contents (1 audio, 2 image, 3 video); anything else is text.
     */
    public static String getContentTypeName(int type) {
        // Follows the MediaContentType constant values; the image type is named PICTURE.
        switch (type) {
            case ProfileStatusContent.MediaContentType.AUDIO:
                return "AUDIO";
            case ProfileStatusContent.MediaContentType.IMAGE:
                return "PICTURE";
            case ProfileStatusContent.MediaContentType.VIDEO:
                return "VIDEO";
            default:
                return "TEXT";
        }
    }

    public static String getDocTypeName(int type) {
        // Alias of getContentTypeName.
        return getContentTypeName(type);
    }

    // endregion

    // region activities: conversions and texts

    public static ContentValues toValues(Exercise exercise) {
        // The exercise types go into one column as a joined string.
        ContentValues values = new ContentValues();
        values.put("ID", exercise.getId());
        values.put("UserID", exercise.getProfileID());
        values.put("ExerciseType", UtilCommon.joinIntegers(exercise.getExerciseTypes(), false));
        values.put("Duration", exercise.getDuration());
        // Exercise and sleep rows store one full date-time pattern; weight rows split date and
        // time into two columns.
        values.put("Date", DateUtils.formatDate(exercise.getDateTime(), "Default_yyyy-MM-dd HH:mm:ss:sss"));
        return values;
    }

    public static ContentValues toValues(Sleep sleep) {
        ContentValues values = new ContentValues();
        values.put("ID", sleep.getId());
        values.put("UserID", sleep.getProfileID());
        values.put("Quality", sleep.getSleepQuality());
        values.put("Duration", sleep.getDuration());
        values.put("Date", DateUtils.formatDate(sleep.getDateTime(), "Default_yyyy-MM-dd HH:mm:ss:sss"));
        return values;
    }

    public static ContentValues weightToValues(Weight weight) {
        ContentValues values = new ContentValues();
        values.put("WeightID", weight.getId());
        values.put("UserID", weight.getProfileID());
        values.put("Weight", weight.getWeight());
        // formatLocalized, not formatDate, is used for both weight columns.
        values.put("Date", DateUtils.formatLocalized(weight.getDateTime(), "Default_yyyy-MM-dd"));
        values.put("Time", DateUtils.formatLocalized(weight.getDateTime(), "Default_HH:mm:ss"));
        values.put("Goal", weight.getGoal());
        return values;
    }

    public static ContentValues achievementToValues(Achievement achievement) {
        ContentValues values = new ContentValues();
        values.put("UserID", achievement.getProfileID());
        values.put("CarePoint", achievement.getCarePoint());
        values.put("Trophy", achievement.getTrophyCount());
        values.put("Badge", achievement.getBadgeCount());
        return values;
    }

    public static void addAttribute(EventLight event, String name, String value) {
        // Appends, so a repeated name adds a second entry; attribute reads back only the first.
        event.getAttributes().add(new AttributeData(name, value));
    }

    private static String attribute(EventLight event, String name) {
        // The first match wins; a missing name gives null.
        for (AttributeData data : event.getAttributes()) {
            if (name.equals(data.getName())) {
                return data.getValue();
            }
        }
        return null;
    }

    private static Date eventDate(EventLight event) {
        // A missing event date falls back to the current time.
        return event.getEventDate() == null ? new Date() : DateUtils.toLocal(event.getEventDate());
    }

    public static Sleep toSleep(EventLight event) {
        // Quality and duration are parsed as doubles and then cast, so a stored "7.9" becomes 7.
        return new Sleep(event.getEventID(), event.getEntityID(),
                (int) UtilCommon.parseDoubleSafe(attribute(event, "Quality")),
                (long) UtilCommon.parseDoubleSafe(attribute(event, "SleepDuration")), eventDate(event));
    }

    public static Exercise toExercise(EventLight event) {
        // The exercise types come from the ExerciseType attribute, split on ",".
        return new Exercise(event.getEventID(), event.getEntityID(), splitToIntList(attribute(event, "ExerciseType"), ","),
                (long) UtilCommon.parseDoubleSafe(attribute(event, "ExerciseDuration")), eventDate(event));
    }

    public static Weight toWeight(EventLight event) {
        // Measurement becomes the weight and Goal the goal, both cast to float.
        return new Weight(event.getEventID(), event.getEntityID(),
                (float) UtilCommon.parseDoubleSafe(attribute(event, "Measurement")), eventDate(event),
                (float) UtilCommon.parseDoubleSafe(attribute(event, "Goal")));
    }

    public static ArrayList<Integer> splitToIntList(String text, String separator) {
        ArrayList<Integer> list = new ArrayList<>();
        if (UtilCommon.isNullOrBlank(text)) {
            return list;
        }
        // split takes a regex, so a special character such as "|" needs escaping; bad parts are
        // logged and skipped, so "1, x,3" gives [1, 3].
        for (String part : text.split(separator)) {
            try {
                list.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException e) {
                logWarn(TAG, "not a number @" + part);
            }
        }
        return list;
    }

    public static ArrayList<ExerciseType> getExerciseTypes(Exercise exercise) {
        ArrayList<ExerciseType> types = new ArrayList<>();
        if (exercise == null) {
            return types;
        }
        for (Integer id : exercise.getExerciseTypes()) {
            // Ids with no matching ExerciseType are dropped.
            ExerciseType type = ExerciseType.Companion.get(id);
            if (type != null) {
                types.add(type);
            }
        }
        return types;
    }

    public static ArrayList<ExerciseType> getExerciseTypeList(Exercise exercise) {
        return getExerciseTypes(exercise);
    }

    /**
     * Null for a quality outside 1 to 3.
     */
    public static Quality getSleepQualityEnum(Sleep sleep) {
        int id = sleep.getSleepQuality();
        // Outside 1 to 3 no lookup is made, so Quality.get is asked only for those ids.
        return id >= 1 && id <= 3 ? Quality.Companion.get(id) : null;
    }

    public static Quality getSleepQuality(Sleep sleep) {
        return getSleepQualityEnum(sleep);
    }

    /**
     * Sleep minutes as "7h 30m" (hours and minutes).
     */
    public static String buildSleepDurationText(Sleep sleep, Context context) {
        if (sleep == null) {
            return "";
        }
        // The duration is taken as minutes: 450 gives "7h 30m" and 65 gives "1h 05m".
        long minutes = sleep.getDuration();
        return String.format(getCurrentLocale(), "%dh %02dm", minutes / 60, minutes % 60);
    }

    public static float roundToOneDecimal(float value) {
        // Rounds to one decimal through tenths: 2.34 gives 2.3 and 2.36 gives 2.4.
        return Math.round(value * 10f) / 10f;
    }

    public static float roundValue(float value) {
        return roundToOneDecimal(value);
    }

    public static String formatNumber(int number, Context context) {
        // Grouping follows the saved app language, "en" when none is saved, not the current
        // locale; 12345 shows as 12,345 in English.
        return NumberFormat.getNumberInstance(new Locale(getLanguageOrDefault(context, "en"))).format(number);
    }

    /**
     * Health tracking rows for the given modules, enabled by default.
     */
    public static ArrayList<HealthTrackingData> getHealthTrackingItems(Context context, List<Modules> modules) {
        ArrayList<HealthTrackingData> items = new ArrayList<>();
        for (Modules module : modules) {
            HealthTrackingData data = new HealthTrackingData();
            // Each module becomes one enabled row, and its string id also selects the activity
            // item.
            data.healthTrackingID = module.getModuleID();
            data.ActivityName = Modules.getModuleNameLocale(context, module.getModuleID());
            data.isEnabled = true;
            switch (module.getModuleID()) {
                case "101":
                    data.activityItem = HealthTrackingData.ActivityItem.BloodPressure;
                    break;
                case "102":
                    data.activityItem = HealthTrackingData.ActivityItem.Weight;
                    break;
                case "103":
                    data.activityItem = HealthTrackingData.ActivityItem.Steps;
                    break;
                case "107":
                    data.activityItem = HealthTrackingData.ActivityItem.BloodGlucose;
                    break;
                case "108":
                    data.activityItem = HealthTrackingData.ActivityItem.Exercise;
                    break;
                case "109":
                    data.activityItem = HealthTrackingData.ActivityItem.Sleep;
                    break;
                // Other module ids still get a row, with activityItem left unset.
                default:
                    break;
            }
            items.add(data);
        }
        return items;
    }

    public static boolean isPastDate(Date date) {
        // Strictly before the current instant at the time of the call.
        return date.before(new Date());
    }

    public static int getDayOfWeek(Calendar calendar) {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * "dd MMM - dd MMM, yyyy" for a ranking period, optionally in the given typeface.
     */
    public static SpannableStringBuilder buildDateRangeText(Context context, Date start, Date end, Typeface typeface) {
        // The year is printed only once, after the end date.
        String text = DateUtils.formatLocalized(start, "Locale_dd MMM") + " - " + DateUtils.formatLocalized(end, "Locale_dd MMM, yyyy");
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (typeface != null) {
            // The span covers the whole text; with no typeface the plain builder is returned.
            builder.setSpan(new CustomTypefaceSpan("", typeface), 0, text.length(), 0);
        }
        return builder;
    }

    public static SpannableStringBuilder buildDateRangeTextDefault(Context context, Date start, Date end, Typeface typeface, int flags) {
        // Alias of buildDateRangeText.
        return buildDateRangeText(context, start, end, typeface);
    }

    public static String getWinnerPhotoText(Context context, String displayKey, boolean isSelf, String famName, String photoTags) {
        // Own photos and members without a name get no prefix; others start with "name: ", and
        // tags follow after a space when present.
        String who = isSelf || UtilCommon.isNullOrBlank(famName) ? "" : famName + ": ";
        return who + displayKey + (UtilCommon.isNullOrBlank(photoTags) ? "" : " " + photoTags);
    }

    public static String formatMessage(String message, Context context) {
        // Prefixes what UtilCommon.directionMark gives for this message.
        return UtilCommon.directionMark(message) + message;
    }

    public static Spanned toSpanned(String text) {
        // From API 24 a mode argument is required; FROM_HTML_MODE_LEGACY matches the one-argument
        // behaviour used below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(text);
    }

    // endregion

    // region medicine

    public static List<MedicationInstruction> medicationInstructions;
    /**
     * Built once by getMedicineTypes and then shared by every caller, so a change to the list is
     * seen app-wide.
     */
    private static ArrayList<MedicineType> medicineTypes;

    public static MedicineType getMedicineType(String id, String name, int resourceId) {
        MedicineType type = new MedicineType();
        type.medicineTypeID = id;
        type.medicineTypeName = name;
        type.medicineTypeResourceID = resourceId;
        return type;
    }

    public static MedicineType createMedicineType(String id, String name, int resourceId) {
        return getMedicineType(id, name, resourceId);
    }

    public static ArrayList<MedicineType> getMedicineTypes() {
        // Filled on the first call; later calls return the same list object.
        if (medicineTypes == null) {
            medicineTypes = new ArrayList<>();
            medicineTypes.add(getMedicineType("111_02_01", "Tablet", R.drawable.tablet_1));
            medicineTypes.add(getMedicineType("111_02_02", "Capsule", R.drawable.tablet_25));
            medicineTypes.add(getMedicineType("111_02_03", "Pill", R.drawable.tablet_10));
            medicineTypes.add(getMedicineType("111_02_04", "Caplet", R.drawable.tablet_16));
            medicineTypes.add(getMedicineType("111_02_05", "Softgel", R.drawable.tablet_24));
            medicineTypes.add(getMedicineType("111_02_06", "Injection", R.drawable.sirinje));
            medicineTypes.add(getMedicineType("111_02_07", "Inhaler", R.drawable.inhelar));
            medicineTypes.add(getMedicineType("111_02_08", "Insulin", R.drawable.insuline));
            medicineTypes.add(getMedicineType("111_02_09", "Syrup", R.drawable.bottle));
            medicineTypes.add(getMedicineType("111_02_10", "Bandage", R.drawable.bandege));
            medicineTypes.add(getMedicineType("111_02_11", "Drops", R.drawable.droper));
            medicineTypes.add(getMedicineType("111_02_12", "Saline", R.drawable.selain));
        }
        return medicineTypes;
    }

    public static MedicineType findMedicineType(String id) {
        for (MedicineType type : getMedicineTypes()) {
            // Exact id match; an unknown or null id returns null.
            if (type.medicineTypeID.equals(id)) {
                return type;
            }
        }
        return null;
    }

    public static MedicineType getMedicineType(String id) {
        return findMedicineType(id);
    }

    public static String getMedicineTypeName(Context context, String id) {
        MedicineType type = findMedicineType(id);
        // An unknown id gives an empty name; the names are fixed English literals, not resources,
        // so they are not translated.
        return type == null ? "" : type.medicineTypeName;
    }

    public static ArrayList<String> getMedicineColors(Context context) {
        ArrayList<String> colors = new ArrayList<>();
        // A fresh list on each call, so callers may change it freely.
        Collections.addAll(colors, "#dddddd", "#ffffff", "#f44336", "#ff9800", "#ffeb3b",
                "#4caf50", "#2196f3", "#9c27b0", "#795548", "#000000");
        return colors;
    }

    private static MedicationInstruction instruction(Context context, String id, int text, int image) {
        MedicationInstruction instruction = new MedicationInstruction();
        instruction.instructionID = id;
        // The text is resolved from the context's resources at call time, so it follows the app
        // locale then in effect.
        instruction.instructionText = context.getString(text);
        instruction.insImgDrawable = image;
        return instruction;
    }

    /**
     * The fixed instruction list, also kept in medicationInstructions for lookups by id.
     */
    public static List<MedicationInstruction> getMedicationInstructions(Context context) {
        ArrayList<MedicationInstruction> list = new ArrayList<>();
        list.add(instruction(context, "111_03_01", R.string.before_breakfast, R.drawable.befor_breakfast));
        list.add(instruction(context, "111_03_02", R.string.after_breakfast, R.drawable.after_breakfast));
        list.add(instruction(context, "111_03_03", R.string.before_lunch, R.drawable.before_lunch));
        list.add(instruction(context, "111_03_04", R.string.after_lunch, R.drawable.after_lunch));
        list.add(instruction(context, "111_03_05", R.string.before_dinner, R.drawable.before_dinner));
        list.add(instruction(context, "111_03_06", R.string.after_dinner, R.drawable.after_dinner));
        list.add(instruction(context, "111_03_07", R.string.after_snacks, R.drawable.after_snacks));
        // Each call rebuilds the list and replaces medicationInstructions with it, so an older
        // reference does not see later selections.
        medicationInstructions = list;
        return list;
    }

    public static void clearInstructionSelection(List<MedicationInstruction> instructions) {
        for (MedicationInstruction instruction : instructions) {
            // Resets isSelected in place on the given objects.
            instruction.isSelected = false;
        }
    }

    public static String getInstructionText(Context context, String instructionId) {
        // Each lookup rebuilds the list, which also refreshes medicationInstructions; an unknown
        // id gives an empty string.
        for (MedicationInstruction instruction : getMedicationInstructions(context)) {
            if (instruction.instructionID.equals(instructionId)) {
                return instruction.instructionText;
            }
        }
        return "";
    }

    /**
     * One day part of the daily medication summary: "taken/total" and an icon per dose, or the
     * no-medication view when nothing was scheduled. The icons line up from the end when
     * alignEnd is set.
     */
    public static void bindMedicationSummary(Context context, MedicationLogSummary.MedTakenDayIntervalSummary summary,
                                             LinearLayout summaryLayout, TextView summaryText, View noMedView,
                                             LinearLayout takenLayout, boolean alignEnd) {
        // A null summary is treated like one with no doses.
        List<MedicationTakenStatus> statuses = summary == null ? null : summary.getMedicationTakenStatusList();
        // Old icons are removed first, so binding again does not stack them.
        takenLayout.removeAllViews();
        if (statuses == null || statuses.isEmpty()) {
            noMedView.setVisibility(View.VISIBLE);
            summaryLayout.setVisibility(View.GONE);
            return;
        }
        noMedView.setVisibility(View.GONE);
        summaryLayout.setVisibility(View.VISIBLE);
        // Taken count over dose count, e.g. 2 taken of 3 shows "2/3".
        summaryText.setText(String.format(getCurrentLocale(), "%d/%d", summary.getTakenCount(), statuses.size()));
        takenLayout.setGravity(alignEnd ? Gravity.END : Gravity.START);
        // 16 dp is converted to pixels once and used for every icon.
        int size = dipToPixels(context, 16);
        for (MedicationTakenStatus status : statuses) {
            ImageView icon = new ImageView(context);
            int image;
            switch (status.takenStatus) {
                case MedicationTakenStatus.MTS_TAKEN:
                    image = R.drawable.taken_icon;
                    break;
                case MedicationTakenStatus.MTS_SKIPPED:
                    image = R.drawable.skip;
                    break;
                case MedicationTakenStatus.MTS_MISSED:
                    image = R.drawable.missed_icon;
                    break;
                default:
                    // Any status other than taken, skipped or missed uses the timeout icon.
                    image = R.drawable.timeout_icon;
                    break;
            }
            icon.setImageResource(image);
            takenLayout.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
    }

    public static boolean isTakenStatus(MedicationTakenStatus status) {
        // A null status is not taken.
        return status != null && status.takenStatus == MedicationTakenStatus.MTS_TAKEN;
    }

    public static boolean isMedTaken(MedicationBaseViewItem.MedItem item) {
        return item.getTakenStatus() == MedicationTakenStatus.MTS_TAKEN;
    }

    public static boolean isTaken(MedicationBaseViewItem.MedItem item) {
        return isMedTaken(item);
    }

    // endregion

    // region views

    public static int dipToPixels(Context context, float dp) {
        // dpToPx forwards here; the conversion itself is UtilCommon.toPixels.
        return UtilCommon.toPixels(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dipToPixels(context, dp);
    }

    /**
     * Shows the view (a drawn shadow) only where the platform has no elevation, before API 21.
     */
    public static void showViewBeforeLollipop(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        if (view != null) {
            // An id with no view in the activity is ignored.
            view.setVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? View.VISIBLE : View.GONE);
        }
    }

    public static void setTextColorFromRes(TextView textView, int colorRes) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
    }

    /**
     * Sets the navigation icon, tinted with the colour resource; 0 keeps the icon's own colours.
     */
    public static void setToolbarNavIcon(Toolbar toolbar, int iconRes, int colorRes) {
        android.graphics.drawable.Drawable icon = ContextCompat.getDrawable(toolbar.getContext(), iconRes);
        // A missing drawable is passed to the toolbar as null; mutate stops the tint from changing
        // other users of the same drawable.
        if (icon != null && colorRes != 0) {
            icon = DrawableCompat.wrap(icon.mutate());
            DrawableCompat.setTint(icon, ContextCompat.getColor(toolbar.getContext(), colorRes));
        }
        toolbar.setNavigationIcon(icon);
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisibleOrInvisible(View view, boolean visible) {
        // INVISIBLE keeps the view's space, unlike GONE, so the layout does not shift.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setVisible(View view, boolean visible) {
        // setVisible uses GONE, not INVISIBLE.
        setVisibleOrGone(view, visible);
    }

    /**
     * Fades the view in and out until it is cleared.
     */
    public static void startFadeAnimation(View view) {
        // Alpha runs from 0.3 to 1 in 800 ms and back, with no end; clearAnimation on the view
        // stops it.
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(800);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }

    /**
     * Gives the sound viewer the platform's touch feedback.
     */
    public static void styleSoundViewer(Context context, View soundViewer) {
        TypedValue outValue = new TypedValue();
        // Passing true resolves references, so resourceId holds the drawable itself and can go to
        // setBackgroundResource.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        soundViewer.setBackgroundResource(outValue.resourceId);
        // Clickable, so the touch feedback shows even before a click listener is set.
        soundViewer.setClickable(true);
    }

    public static void setFamNameText(TextView textView, FamProfile fam) {
        // A null member clears the text.
        textView.setText(fam == null ? "" : fam.getAvailableFamName(textView.getContext()));
    }

    /**
     * Member count of a group, as its subtitle.
     */
    public static void bindGroupSubtitle(TextView textView, FamProfile fam) {
        // A null member clears the text; the count uses the same formatter as the referral count.
        textView.setText(fam == null ? "" : UtilCommon.formatNumber(fam.getMembersCount(), true));
    }

    private static void loadPhoto(GlideRoundImageView view, String photoId, String photoPath, String name, int color) {
        // A photo id wins and loads from PUBLIC_IMAGE_URL plus the id, with a text drawable of the
        // name and colour as placeholder; otherwise the local path is used.
        if (!UtilCommon.isNullOrBlank(photoId)) {
            view.loadUri(Uri.parse(Constants.PUBLIC_IMAGE_URL + photoId), ImageUtils.createTextDrawable(view.getContext(), name, color));
        } else {
            view.setImageFromPath(photoPath, name, color);
        }
    }

    public static void loadProfileImage(GlideRoundImageView view, FamProfile fam) {
        if (fam != null) {
            loadPhoto(view, fam.getFamPhotoID(), fam.getFamPhoto(), fam.getFamName(), fam.getFamColor());
        }
    }

    /**
     * Also used for leaderboard rows, whose ProfileStats are profiles.
     */
    public static void loadProfileImage(GlideRoundImageView view, Profile profile) {
        if (profile != null) {
            // Own profiles use the fixed LOCAL_PROFILE_COLOR rather than a member colour.
            loadPhoto(view, profile.getPhotoID(), profile.getProfilePhoto(), profile.getName(), Constants.LOCAL_PROFILE_COLOR);
        }
    }

    public static void loadStatsImage(GlideRoundImageView view, Profile stats) {
        loadProfileImage(view, stats);
    }

    public static void loadFamImage(GlideRoundImageView view, FamProfile fam) {
        loadProfileImage(view, fam);
    }

    public static void loadStepImage(ImageView imageView, String placeholder, String imageUrl) {
        // Glide ties the load to the view's context, which must not be a destroyed Activity.
        Glide.with(imageView.getContext()).load(imageUrl).into(imageView);
    }

    /**
     * Loads the background image, showing the offline colour until (or unless) it arrives.
     */
    public static void loadImageWithBackground(ImageView imageView, String imageUrl, String colorCode) {
        // A blank colour code falls back to light grey; a code Color.parseColor cannot read makes
        // it throw.
        ColorDrawable placeholder = new ColorDrawable(UtilCommon.isNullOrBlank(colorCode) ? Color.LTGRAY : Color.parseColor(colorCode));
        imageView.setImageDrawable(placeholder);
        // Without a url only the colour shows; with one, the same colour drawable is the
        // placeholder during the load.
        if (!UtilCommon.isNullOrBlank(imageUrl)) {
            Glide.with(imageView.getContext()).load(imageUrl).placeholder(placeholder).into(imageView);
        }
    }

    // endregion
}
