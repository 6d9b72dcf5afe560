/*
 * Formats numbers for display using the locale named by GlobalCache.Language. Both core methods
 * build a NumberFormat for that language and return its output unchanged; the last two methods
 * forward to formatLong.
 */
package com.ixtevo.android.utilities;

import com.ixtevo.android.models.common.GlobalCache;

import app.util.CommonHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class VitalHelper {
    public static String formatFloat(float value) {
        // A default NumberFormat keeps at most three fraction digits, so 3.14159f gives "3.142" in
        // English and "3,142" in German.
        NumberFormat formatter = DecimalFormat.getInstance(new Locale(GlobalCache.Language));
        final String formatted = formatter.format(value);
        StringBuilder result = CommonHelper.startBuilderWithString("");
        result.append(formatted);

        return result.toString();
    }

    public static String formatLong(long value) {
        NumberFormat formatter = DecimalFormat.getInstance(new Locale(GlobalCache.Language));

        final String formatted = formatter.format(value);
        StringBuilder result = CommonHelper.startBuilderWithString("");
        result.append(formatted);
        return result.toString();
    }

    /**
     * Alias of formatLong; 1234 gives "1,234" in English.
     */
    public static String getFormattedDecimalWithLocale(long value) {
        return formatLong(value);
    }

    public static String getVitalNumText(long value) {
        return formatLong(value);
    }
}
