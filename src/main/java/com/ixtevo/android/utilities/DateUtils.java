/*
 * Static date and time helpers: day comparisons in the device's default time zone, shifts between
 * UTC and local time by the zone offset, formatting and parsing with plain, "Default_" or
 * "Locale_" patterns, and relative-time strings taken from string resources. Formatting and
 * parsing route through formatLocalized and parseLocalized, which strip the prefix and either
 * build a formatter in the app language or hand back to the English-locale formatDate and
 * parseDate. The relative-day checks rest on clearTime and getRelativeDayType, whose codes 1 to 5
 * are shared with isYesterday and isUpcoming.
 */
package com.ixtevo.android.utilities;

import android.content.Context;

import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;

import app.util.CommonHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * Compares day, month and year of the date, read in the default time zone, against the fields
     * of the given calendar in whatever zone that calendar holds.
     */
    public static boolean isSameDayAsCalendar(Calendar calendar, Date date) {
        Calendar calendar1 = Calendar.getInstance();

        calendar1.setTime(date);

        return calendar1.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)
                && calendar1.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && calendar1.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
    }

    /**
     * A null on either side gives false rather than an exception; otherwise any two times on the
     * same calendar day match, e.g. 00:05 and 23:55.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 != null && date2 != null) {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);

            return cal2.get(Calendar.DAY_OF_MONTH) == cal1.get(Calendar.DAY_OF_MONTH)
                    && cal2.get(Calendar.MONTH) == cal1.get(Calendar.MONTH)
                    && cal2.get(Calendar.YEAR) == cal1.get(Calendar.YEAR);
        } else {
            return false;
        }
    }

    /**
     * Null gives false; otherwise the date is compared against the current day in the default time
     * zone.
     */
    public static boolean isToday(Date date) {

        if (date == null)
            return false;

        Calendar todayCalendar = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        return todayCalendar.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)
                && todayCalendar.get(Calendar.MONTH) == cal.get(Calendar.MONTH)
                && todayCalendar.get(Calendar.YEAR) == cal.get(Calendar.YEAR);

    }

    /**
     * The declared exception is not thrown here, since a null date skips the lookup and returns
     * false.
     */
    public static boolean isYesterday(Date date) throws NullPointerException {
        boolean result = false;

        if (date != null) {
            // 1 = yesterday, see getRelativeDayType
            if (getRelativeDayType(date) == 1) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Mutates and returns the same calendar so calls can chain; the date and time zone stay, only
     * the time of day drops to 00:00:00.000.
     */
    public static Calendar clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static boolean isTomorrow(Date date) {
        Calendar cal1 = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls the year, so on 31 December the target is 1 January of the
        // next year and the YEAR check still matches.
        cal1.add(Calendar.DAY_OF_YEAR, 1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date);

        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2
                .get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isYesterdayByCalendar(Date date) {
        Calendar cal1 = Calendar.getInstance();
        // On 1 January this moves to 31 December of the previous year, so the YEAR comparison
        // still works.
        cal1.add(Calendar.DAY_OF_YEAR, -1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date);

        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2
                .get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Moves the instant back by the default zone's offset so its local fields read as UTC
     * wall-clock time; null gives null.
     */
    public static Date toUtc(Date date) {

        if (date == null)
            return null;

        Calendar utCalendar = Calendar.getInstance();
        utCalendar.setTime(date);

        TimeZone timeZone = utCalendar.getTimeZone();

        // Shift back by the zone's current offset, including daylight saving if active now
        int offset = timeZone.getRawOffset();
        if (timeZone.inDaylightTime(new Date())) {
            offset += timeZone.getDSTSavings();
        }
        // The offset is in milliseconds and is split into whole hours and leftover minutes: +5:30
        // is 19800000 ms, giving 5 hours and 330 % 60 = 30 minutes. For a negative offset both
        // parts keep the minus sign, so subtracting them still shifts the right way.
        int hours = offset / 1000 / 60 / 60;
        int minutes = (offset / 1000 / 60) % 60;
        utCalendar.add(Calendar.HOUR_OF_DAY, -hours);
        utCalendar.add(Calendar.MINUTE, -minutes);

        return utCalendar.getTime();
    }

    public static Calendar getStartOfToday() {
        Calendar calendar = Calendar.getInstance();
        clearTime(calendar);
        return calendar;
    }

    public static Date getNow() {
        return Calendar.getInstance().getTime();
    }

    /**
     * Same shift as toUtc, applied to the current moment.
     */
    public static Date getNowUtc() {
        Calendar utCalendar = Calendar.getInstance();

        TimeZone timeZone = utCalendar.getTimeZone();

        int offset = timeZone.getRawOffset();
        if (timeZone.inDaylightTime(new Date())) {
            offset += timeZone.getDSTSavings();
        }
        int hours = offset / 1000 / 60 / 60;
        int minutes = (offset / 1000 / 60) % 60;
        utCalendar.add(Calendar.HOUR_OF_DAY, -hours);
        utCalendar.add(Calendar.MINUTE, -minutes);

        return utCalendar.getTime();
    }

    /**
     * A null date gives an empty string; a pattern the formatter rejects is logged and also gives
     * an empty string.
     */
    public static String formatDate(Date date, String format) {

        if (date == null)
            return "";
        // a "Default_" or "Locale_" pattern is the localized form
        if (format.startsWith("Default_") || format.startsWith("Locale_"))
            return formatLocalized(date, format);

        // Plain patterns use the English locale, so month and day names do not follow the device
        // language.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
            return sdf.format(date);
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logDebug("DateUtils", "Error: " + e);
        }
        return "";
    }

    /**
     * An empty string gives null without logging; an unparseable one is logged and also gives
     * null.
     */
    public static Date parseDate(String date, String format) {
        if (format.startsWith("Default_") || format.startsWith("Locale_"))
            return parseLocalized(date, format);
        if (!"".equals(date)) {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
            try {
                return sdf.parse(date);
            } catch (ParseException e) {
                BaseFragmentDagger_MembersInjector.logWarn("EngagedCare", CommonHelper.buildThreeStrings("getDateByFormat, Could not parse date: ", date, " Due to: ") + e.getMessage());
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Tries whole seconds first, then the same shape with milliseconds; a string matching neither
     * is logged and gives null.
     */
    public static Date parseIsoDate(String date) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        try {
            return utc.parse(date);
        } catch (ParseException e) {
            SimpleDateFormat utc_ms = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            try {
                return utc_ms.parse(date);
            } catch (ParseException e_ms) {
                BaseFragmentDagger_MembersInjector.logErrorException("DateUtils", e_ms);
            }
        }

        return null;
    }

    /**
     * Uses the same millisecond pattern as formatIsoUtcMillis, so both give identical output.
     */
    public static String formatIsoUtc(Date date) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        return utc.format(date);
    }

    public static String formatIsoUtcMillis(Date date) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        return utc.format(date);
    }

    /**
     * A "Locale_" pattern is formatted in the app's language, with "en" as the default; any other
     * has "Default_" removed and goes to formatDate in English. "Default_yyyy-MM-dd" becomes
     * "yyyy-MM-dd", which formatDate sees as plain, so the two methods do not loop.
     */
    public static String formatLocalized(Date date, String format) {

        if (date == null)
            return "";

        try {
            if (format.startsWith("Locale_")) {
                format = format.replace("Locale_", "");
                Context context = IxteVoApplication.appContext;
                String locale = BaseFragmentDagger_MembersInjector.getLanguage(context, "en");
                Locale loc = new Locale(locale);
                SimpleDateFormat sdf = new SimpleDateFormat(format, loc);
                return sdf.format(date);
            } else {
                format = format.replace("Default_", "");
                return formatDate(date, format);
            }
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logDebug("DateUtils", "Error: " + e);
        }
        return "";
    }

    /**
     * Returns each day from the first date to the second at the first date's time of day; a start
     * after the end gives an empty list, and a failure such as a null date is logged and whatever
     * was gathered is returned.
     */
    public static ArrayList<Date> getDatesBetween(Date date, Date date1) {
        ArrayList<Date> dates = new ArrayList<>();
        try {
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(date);
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(date1);

            while (!startDate.after(endDate)) {
                dates.add(startDate.getTime());
                startDate.add(Calendar.DATE, 1);
            }

        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logWarnException( "DateUtils", e);
        }

        return dates;
    }

    /**
     * Counts the steps getDatesBetween would take. Example: 1 Jan 10:00 to 3 Jan 09:00 gives 2,
     * because the third step lands on 3 Jan 10:00, which is after the end.
     */
    public static int countDaysBetween(Date date, Date date1) {
        int days = 0;
        try {
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(date);
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(date1);

            while (!startDate.after(endDate)) {
                days++;
                startDate.add(Calendar.DATE, 1);
            }

        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logWarnException( "DateUtils", e);
        }

        return days;
    }

    /**
     * TimeUnit conversion truncates toward zero, so 47 hours gives 1 and a negative span gives
     * zero or a negative count.
     */
    public static long daysBetween(long startTime, long endTime){
        return TimeUnit.DAYS.convert((endTime - startTime), TimeUnit.MILLISECONDS);
    }

    /**
     * Inverse of toUtc: adds the zone offset back, but tests daylight saving for the given date
     * rather than for now.
     */
    public static Date toLocal(Date date) {

        if (date == null)
            return null;

        Calendar utcCalendar = Calendar.getInstance();
        utcCalendar.setTime(date);

        TimeZone timeZone = utcCalendar.getTimeZone();

        int offset = timeZone.getRawOffset();
        if (timeZone.inDaylightTime(date)) {
            offset += timeZone.getDSTSavings();
        }
        int hours = offset / 1000 / 60 / 60;
        int minutes = (offset / 1000 / 60) % 60;
        utcCalendar.add(Calendar.HOUR_OF_DAY, hours);
        utcCalendar.add(Calendar.MINUTE, minutes);

        return utcCalendar.getTime();
    }

    /**
     * Null or empty input gives null. A "Locale_" pattern is tried in the app's language and, if
     * that parse fails, retried in English through parseDate with the stripped pattern; any other
     * pattern has "Default_" removed and goes straight to parseDate.
     */
    public static Date parseLocalized(String date, String format) {

        if (date == null || "".equals(date))
            return null;

        try {
            if (format.startsWith("Locale_")) {
                format = format.replace("Locale_", "");
                Context context = IxteVoApplication.appContext;
                String locale = BaseFragmentDagger_MembersInjector.getLanguage(context, "en");
                Locale loc = new Locale(locale);
                SimpleDateFormat sdf = new SimpleDateFormat(format, loc);
                return sdf.parse(date);
            } else {
                format = format.replace("Default_", "");
                return parseDate(date, format);
            }
        } catch (ParseException e) {
            BaseFragmentDagger_MembersInjector.logWarn("EngagedCare", CommonHelper.buildThreeStrings("getLocaleSpecificDateByFormat, Could not parse date: ", date, " Due to: ") + e.getMessage());
            e.printStackTrace();
        }
        // Fall back to the English locale with the stripped pattern
        return parseDate(date, format);
    }

    /**
     * Parses a 12-hour "hh:mm a" string in English and copies hour and minute onto the given
     * calendar, keeping its date and zeroing seconds; "07:30 PM" sets HOUR_OF_DAY 19 and MINUTE
     * 30. An unparseable string leaves the calendar as it was.
     */
    public static Calendar setTimeOfDay(Calendar calendar, String time){
        Date date = parseLocalized(time, "Default_hh:mm a");
        if (date == null)
            return calendar;
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static String getDayPartGreeting(Context context, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String greetings;

        // Hours 0 to 6 give str_morning, 7 to 12 str_noon, 13 to 18 str_evening and 19 to 23
        // str_night; 12:59 has hour 12 and gets str_noon.
        if (hour <= 6) {
            greetings = context.getString(R.string.str_morning);
        } else if (hour > 6 && hour <= 12) {
            greetings = context.getString(R.string.str_noon);
        } else if (hour > 12 && hour <= 18) {
            greetings = context.getString(R.string.str_evening);
        } else {
            greetings = context.getString(R.string.str_night);
        }

        return greetings;
    }

    /**
     * @param date This should be date in system default time zone.
     */
    public static int getRelativeDayType(Date date) {

        if (date == null)
            throw new IllegalArgumentException("getRelativeDateType : date found null");

        Calendar today = Calendar.getInstance();
        clearTime(today);

        Calendar time = Calendar.getInstance(); // use default time zone
        time.setTimeInMillis(date.getTime());
        clearTime(time);

        // Rounding absorbs days of 23 or 25 hours at daylight-saving changes: a 23-hour gap is
        // 0.958 days, which rounds to 1, whereas truncation would give 0 and report tomorrow as
        // today.
        long relativeDay = Math.round((time.getTimeInMillis() - today.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));

        BaseFragmentDagger_MembersInjector.logDebug("DateUtils", "relative day @" + relativeDay);

        if (relativeDay == 0)
            return 2; // Today
        else if (relativeDay == 1)
            return 3; // Tomorrow
        else if (relativeDay == -1)
            return 1; // Yesterday
        else if (relativeDay > 1)
            return 4; // Upcoming
        else
            return 5;    // Past

    }

    /**
     * A null date throws IllegalArgumentException from getRelativeDayType, which may be called
     * twice.
     */
    public static boolean isUpcoming (Date date){
        // 4 = upcoming, 3 = tomorrow
        return DateUtils.getRelativeDayType(date) == 4 || DateUtils.getRelativeDayType(date) == 3;
    }

    /**
     * Picks the largest non-zero unit since the date, each truncated: 400 days gives 1 year, 45
     * days 1 month, 20 days 20 days. Months count as 30 days, so 364 days gives 12 months. A
     * future date makes every unit zero or negative and returns str_just_now.
     */
    public static String getTimeAgo(Context context, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long diff = (System.currentTimeMillis() - calendar.getTimeInMillis());

        long elapsed = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        if (elapsed > 0) {
            long year = elapsed / 365;
            if (year > 0)
                return context.getString(R.string.str_year_ago, year);
            long month = elapsed / 30;
            if (month > 0)
                return context.getString(R.string.str_month_ago, month);
            return context.getString(R.string.str_d_ago, elapsed);
        }

        elapsed = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);
        if (elapsed > 0)
            return context.getString(R.string.str_h_ago, elapsed);

        elapsed = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);
        if (elapsed > 0)
            return context.getString(R.string.str_min_ago, elapsed);

        return context.getString(R.string.str_just_now);
    }

    /**
     * Mirror of getTimeAgo for dates ahead of now; a date under a minute away or already past
     * gives an empty string.
     */
    public static String getTimeRemaining(Context context, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long diff = (calendar.getTimeInMillis() - System.currentTimeMillis());

        long elapsed = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        if (elapsed > 0) {
            long year = elapsed / 365;
            if (year > 0)
                return context.getString(R.string.str_year_remaining, year);
            long month = elapsed / 30;
            if (month > 0)
                return context.getString(R.string.str_month_remaining, month);
            return context.getString(R.string.str_d_remaining, elapsed);
        }

        elapsed = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);
        if (elapsed > 0)
            return context.getString(R.string.str_h_remaining, elapsed);

        elapsed = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);
        if (elapsed > 0)
            return context.getString(R.string.str_m_remaining, elapsed);

        return "";
    }

    /**
     * True only for a later calendar day; both sides are zeroed to midnight, so any time today
     * gives false, as does null.
     */
    public static boolean isAfterToday(Date date) {
        boolean after = false;

        if (date != null) {

            Calendar today = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date);

            // Set Time to Zero
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            cal2.set(Calendar.HOUR_OF_DAY, 0);
            cal2.set(Calendar.MINUTE, 0);
            cal2.set(Calendar.SECOND, 0);
            cal2.set(Calendar.MILLISECOND, 0);

            if (cal2.getTimeInMillis() > today.getTimeInMillis())
                after = true;
        }

        return after;
    }

    /**
     * Same day-level test as isAfterToday against an explicit reference; the same day, or a null
     * on either side, gives false.
     */
    public static boolean isAfterDay(Date after, Date before) {
        boolean result = false;

        if (after != null && before != null) {

            Calendar beforeCalender = Calendar.getInstance();
            beforeCalender.setTime(before);

            Calendar afterCalender = Calendar.getInstance();
            afterCalender.setTime(after);

            // Set Time to Zero
            beforeCalender.set(Calendar.HOUR_OF_DAY, 0);
            beforeCalender.set(Calendar.MINUTE, 0);
            beforeCalender.set(Calendar.SECOND, 0);
            beforeCalender.set(Calendar.MILLISECOND, 0);
            afterCalender.set(Calendar.HOUR_OF_DAY, 0);
            afterCalender.set(Calendar.MINUTE, 0);
            afterCalender.set(Calendar.SECOND, 0);
            afterCalender.set(Calendar.MILLISECOND, 0);

            if (afterCalender.getTimeInMillis() > beforeCalender.getTimeInMillis())
                result = true;
        }

        return result;
    }

    /**
     * Full-precision comparison, so one millisecond later counts; a null on either side gives
     * false.
     */
    public static boolean isAfter(Date after, Date before) {
        boolean result = false;

        if (after != null && before != null) {

            Calendar beforeCalender = Calendar.getInstance();
            beforeCalender.setTime(before);

            Calendar afterCalender = Calendar.getInstance();
            afterCalender.setTime(after);

            if (afterCalender.getTimeInMillis() > beforeCalender.getTimeInMillis())
                result = true;
        }

        return result;
    }

    // Other names callers use for the helpers above.

    public static Date now() {
        return getNow();
    }

    public static Date getCurrentTime() {
        return getNow();
    }

    public static Date getCurrentDate() {
        return getNow();
    }

    public static Date getCurrentUTCTime() {
        return getNowUtc();
    }

    public static String formatServerDate(Date date) {
        return formatIsoUtcMillis(date);
    }

    public static String formatForServer(Date date) {
        return formatIsoUtcMillis(date);
    }

    public static String toStringFromDate(Date date, String format) {
        return formatLocalized(date, format);
    }

    public static String toLocalizedFormat(Date date, String format) {
        return formatLocalized(date, format);
    }

    public static String getDateStringByFormat(Date date, String format) {
        return formatLocalized(date, format);
    }

    public static Date toDateFromString(String date, String format) {
        return parseLocalized(date, format);
    }

    public static Date parseLocalizedDate(String date, String format) {
        return parseLocalized(date, format);
    }

    public static Date toDateFromLocalString(String date, String format) {
        return parseLocalized(date, format);
    }

    public static String getPartOfDay(Context context, Date date) {
        return getDayPartGreeting(context, date);
    }

    /** A UTC date as local time. */
    public static Date convertDate(Date utcDate) {
        return toLocal(utcDate);
    }

    public static Date toLocalDate(Date utcDate) {
        return toLocal(utcDate);
    }

    public static Date toUTCDate(Date date) {
        return toUtc(date);
    }

    public static Date parseUTCDate(String date) {
        return parseIsoDate(date);
    }

    public static String toUTCString(Date date) {
        return formatIsoUtc(date);
    }

    /** A UTC date formatted as local time. */
    public static String toStringFromUTCStringLocal(Date utcDate, String format) {
        // A null date passes through toLocal as null and comes back as an empty string.
        return formatLocalized(toLocal(utcDate), format);
    }

    public static Calendar getStartOfDay(Calendar calendar) {
        return clearTime(calendar);
    }

    /** True for any day before today. */
    public static boolean isPastDate(Date date) {
        // Compares against today's midnight, so any moment today is not past; a null date throws
        // NullPointerException.
        return date.before(getStartOfToday().getTime());
    }
}
