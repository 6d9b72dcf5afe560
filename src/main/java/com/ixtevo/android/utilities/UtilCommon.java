/*
 * Stateless static helpers for the Android layer: dp-to-pixel conversion, comma splitting and
 * joining, locale-aware number formatting, text-direction marks, resolving a Uri to a file path,
 * parsing YouTube links, location and layout-direction checks, and intents for restart or app
 * settings. isNullOrBlank is the shared blank test that most other methods rely on. Many methods
 * near the end only forward to an earlier one under another name, so a change in behaviour belongs
 * in the core method and reaches every alias.
 */
package com.ixtevo.android.utilities;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.YoutubeModel;
import com.ixtevo.android.utilities.managers.AppFileManager;

import app.util.CommonHelper;

import java.io.File;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UtilCommon {
    /**
     * applyDimension multiplies dp by the display density; 16dp at density 2.0 gives 32, and the
     * int cast truncates, so 1.5 becomes 1.
     */
    public static int toPixels(Context context, float dp) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * Null or blank text gives an empty mutable list. split drops trailing empty items but keeps
     * spaces, so "a, b,," gives ["a", " b"].
     */
    public static ArrayList<String> splitCsvToList(String text) {
        if (isNullOrBlank(text))
            return new ArrayList<>();

        String[] items = text.split(",");
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Each later element is prefixed with a comma plus optional space; [1, 2, 3] with space true
     * gives "1, 2, 3", and a null or empty list gives "".
     */
    public static String joinIntegers(List<Integer> integers, boolean space) {
        if (integers == null || integers.size() == 0)
            return "";

        String result = String.valueOf(integers.get(0));
        String padding = space ? " " : "";

        for (int i = 1; i < integers.size(); i++)
            result = CommonHelper.buildTwoStrings(result, ",").append(padding).append(integers.get(i)).toString();

        return result;
    }

    /**
     * Same joining rule as joinIntegers, applied to strings: ["x", "y"] with space false gives
     * "x,y".
     */
    public static String joinStrings(List<String> array, boolean space) {
        if (array == null || array.size() == 0)
            return "";
        String result = array.get(0);
        String padding = space ? " " : "";

        for (int i = 1; i < array.size(); i++)
            result = CommonHelper.buildTwoStrings(result, ",").append(padding).append(array.get(i)).toString();

        return result;
    }

    /**
     * With localized false the digits are plain; otherwise the stored language, defaulting to
     * "en", picks the grouping, e.g. 1234567 becomes "1,234,567" in English.
     */
    public static String formatNumber(long value, boolean localized) {
        if (!localized)
            return String.valueOf(value);
        String tag = BaseFragmentDagger_MembersInjector.getLanguageOrDefault(IxteVoApplication.appContext, "en");
        NumberFormat nf = NumberFormat.getInstance(new Locale(tag));
        return nf.format(value);
    }

    // Returns the Arabic letter mark for right-to-left text, otherwise the left-to-right mark.
    public static String directionMark(String text) {
        if (text == null || text.trim().equals(""))
            text = "";

        // Only the first character decides. Non-blank text is not trimmed, so " abc" starts with a
        // space and yields the left-to-right mark.
        Character ch = text.length() < 1 ? null : text.charAt(0);

        boolean rtl = false;
        if (ch != null && !ch.equals(' ')) {
            int d = Character.getDirectionality(ch);

            // Hebrew letters report RIGHT_TO_LEFT and Arabic letters RIGHT_TO_LEFT_ARABIC; digits
            // and punctuation fall through to the left-to-right mark.
            if (d == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                    || d == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
                    || d == Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING
                    || d == Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE)
                rtl = true;
        }

        return rtl ? "\u061C" : "\u200E";
    }

    /**
     * Checks run in order: "file:/" gives the Uri path; any other non-"content:/" scheme returns
     * the string unchanged; content Uris are queried for the "_data" column, then fall back to
     * decoding the stream. A failure at either stage ends in "".
     */
    public static String getPathFromUri(final Context context, final Uri uri) {
        if (uri == null)
            return "";

        final String uriString = uri.toString();
        if (isNullOrBlank(uriString))
            return "";

        BaseFragmentDagger_MembersInjector.logDebug("UtilCommon", "Uri String: " + uriString);
        String result;
        if (uriString.startsWith("file:/"))
            return uri.getPath();
        if (!uriString.startsWith("content:/"))
            return uriString;

        Cursor cursor = null;
        try {
            final String column = "_data";
            final String[] projection = {column};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            int index_file_path = -1;
            String path = "";
            if (cursor != null) {
                // getColumnIndexOrThrow throws when the column is absent, and getString throws on
                // an empty cursor; both land in the catch, which sets "" and so triggers the
                // bitmap fallback.
                index_file_path = cursor.getColumnIndexOrThrow(column);
                cursor.moveToFirst();
                if (index_file_path > -1) {
                    path = cursor.getString(index_file_path);
                }
            }
            result = path;
        } catch (Exception error) {
            BaseFragmentDagger_MembersInjector.logDebug("UtilCommon", "Exception with path: " + error.getMessage());
            result = "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // No file path available: copy the content into a temporary image file
        if (isNullOrBlank(result)) {
            final ContentResolver contentResolver = context.getContentResolver();

            try (InputStream stream = contentResolver.openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                // Every fallback writes to the same tmp.jpg in the public pictures directory, so a
                // later call overwrites the file an earlier call returned.
                result = ImageUtils.saveBitmap(bitmap, new File(AppFileManager.getInstance(context).getPublicPicturesDir(), "tmp.jpg"));
            } catch (Exception error) {
                BaseFragmentDagger_MembersInjector.logDebugException("UtilCommon", error);
                result = "";
            }
        }
        return result;
    }

    /**
     * Unlike joinStrings, the list must be non-null and the separator is free; ["a", "b"] with
     * space true and ";" gives "a; b".
     */
    public static String joinWithSeparator(List<String> array, boolean space, String separator) {
        if (array.size() == 0)
            return "";

        StringBuilder result = new StringBuilder(array.get(0));
        String padding = space ? " " : "";

        for (int i = 1; i < array.size(); i++)
            result.append(separator).append(padding).append(array.get(i));

        return result.toString();
    }

    /**
     * Returns null, not an empty array, for blank content or an empty separator. The separator is
     * a regular expression, so "." must be passed as "\\." to split on a literal dot.
     */
    public static String[] splitString(String content, String separator) {
        if (isNullOrBlank(content) || TextUtils.isEmpty(separator))
            return null;

        return content.split(separator);
    }

    public static YoutubeModel extractYoutubeModel(String url) {
        final String[] itemRegex = {"\\?vi?=([^&]*)", "watch\\?.*v=([^&]*)", "(?:embed|vi?)/([^/?]*)", "^([A-Za-z0-9\\-\\_]*)"};

        final String[] youtubeListRegex = {"/[&?]list=([^&]+)/i", "/\\?(?:list)=(\\w*)/g", "^.*?(?:list)=(.*?)(?:&|$)",
                "/(?:[?&]list=)((?!videoseries)[a-zA-Z0-9_]*)/g"};

        Pattern pattern = Pattern.compile("^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/");
        // url must not be null; a url without a leading youtube.com or youtu.be host followed by
        // "/" yields a null path and so a null result.
        Matcher matcher = pattern.matcher(url);
        String urlPath = matcher.find() ? url.replace(matcher.group(), "") : null;

        if (isNullOrBlank(urlPath))
            return null;

        Matcher matcher2;
        for (String itemList : youtubeListRegex) {
            pattern = Pattern.compile(itemList);
            // The third list pattern is the one that fires on ordinary query strings:
            // "playlist?list=PL1&x=2" gives id "PL1" with type 2.
            matcher2 = pattern.matcher(urlPath);
            if (matcher2.find()) {
                try {
                    final String id = matcher2.group(1);
                    return new YoutubeModel(id, 2);
                } catch (IllegalStateException | IndexOutOfBoundsException e) {
                    BaseFragmentDagger_MembersInjector.logWarnException("UtilCommon", e);
                }
            }
        }

        for (String item : itemRegex) {
            pattern = Pattern.compile(item);
            matcher2 = pattern.matcher(urlPath);
            // The last pattern can match an empty prefix, so any non-blank path returns a model
            // here, e.g. "youtu.be/abc" gives "abc", and "?x" gives an empty id.
            if (matcher2.find()) {
                try {
                    final String id = matcher2.group(1);
                    return new YoutubeModel(id, 1);
                } catch (IllegalStateException | IndexOutOfBoundsException e) {
                    BaseFragmentDagger_MembersInjector.logWarnException("UtilCommon", e);
                }
            }
        }

        return null;
    }

    public static boolean isNullOrBlank(String value) {
        // Blankness follows String.trim, which strips chars up to U+0020, so "  \t" is blank.
        if (value == null)
            return true;
        return value.trim().equals("");
    }

    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        try {
            // If the setting is missing, locationMode stays 0, which equals LOCATION_MODE_OFF, so
            // the method reports location as disabled.
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;

    }

    public static boolean isRtl() {
        // Goes by the app's current locale, not the system one; an Arabic or Hebrew locale returns
        // true.
        return TextUtils.getLayoutDirectionFromLocale(BaseFragmentDagger_MembersInjector.getCurrentLocale()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static double parseDoubleSafe(String doubleStr) {
        if (isNullOrBlank(doubleStr))
            return 0.0;

        double res = 0.0;
        try {
            // parseDouble trims whitespace and accepts forms such as "1e3" (1000.0); null, blank
            // or unparsable text all return 0.0.
            res = Double.parseDouble(doubleStr);
        } catch (Exception e) {
            // unparsable input yields 0.0
        }

        return res;
    }

    public static void restartApp(Activity activity) {
        if (activity == null)
            return;

        Context applicationContext = activity.getBaseContext();
        PackageManager pm = applicationContext.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(applicationContext.getPackageName());
        // NEW_TASK with CLEAR_TASK discards the existing task so the launch activity starts fresh,
        // with no animation and no entry in recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static int boolToInt(boolean bool) {
        return bool == true ? 1 : 0;
    }

    public static boolean intToBool(int value) {
        // Only exactly 1 is true; 2 or -1 map to false, so boolToInt and intToBool round-trip only
        // for 0 and 1.
        return value == 1 ? true : false;
    }

    public static float secondsToMinutes(long value) {
        // Multiplies by about 1/60; 90 seconds gives roughly 1.5.
        return (float) value * 0.0166667f;
    }

    /** Null or of length 0 (blank text is not empty). */
    public static boolean isEmpty(CharSequence value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * Same test as isEmpty: "  " is not empty here, unlike isNullOrBlank.
     */
    public static boolean isNullOrEmpty(CharSequence value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean nullOrBlank(String value) {
        return isNullOrBlank(value);
    }

    public static int dpToPx(Context context, float dp) {
        return toPixels(context, dp);
    }

    public static boolean intToBoolean(int value) {
        return intToBool(value);
    }

    public static int booleanToInt(boolean value) {
        return boolToInt(value);
    }

    /**
     * Inherits splitString's null result for blank input and its regex separator.
     */
    public static String[] split(String content, String separator) {
        return splitString(content, separator);
    }

    public static String[] getSplittedStrings(String content, String separator) {
        return splitString(content, separator);
    }

    public static ArrayList<String> splitToList(String text) {
        return splitCsvToList(text);
    }

    public static ArrayList<String> stringToList(String text) {
        return splitCsvToList(text);
    }

    /**
     * Same comma split and blank handling as splitCsvToList.
     */
    public static ArrayList<String> getArrayListFromComaString(String text) {
        return splitCsvToList(text);
    }

    public static String listToString(List<String> list, boolean space) {
        return joinStrings(list, space);
    }

    public static String joinList(List<String> list, boolean space) {
        return joinStrings(list, space);
    }

    public static String getComaSeparatedStringFromList(List<String> list, boolean space) {
        return joinStrings(list, space);
    }

    public static YoutubeModel getYoutubeModel(String url) {
        return extractYoutubeModel(url);
    }

    /**
     * The prefix is the direction mark for the name's first character, meant to be placed before
     * the name.
     */
    public static String getNamePrefix(String name) {
        return directionMark(name);
    }

    public static String getDisplayPrefix(String name) {
        return directionMark(name);
    }

    /**
     * Despite "Default", this uses the app's current locale, as isRtl does.
     */
    public static boolean isDefaultLocaleRtl() {
        return isRtl();
    }

    /** Opens the system settings page of this app. */
    public static void openSettings(Activity activity) {
        // A "package:<name>" Uri tells the settings screen which app's details to show.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
