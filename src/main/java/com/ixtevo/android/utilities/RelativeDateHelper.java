/*
 * Turns past dates into short relative or absolute labels, mostly through string resources.
 * formatRelativeDateTime picks a clock, yesterday or month-day form. getRelativeTime returns one
 * label from elapsed whole days, hours or minutes. setRelativeText splits its result across two
 * TextViews. The instance method formatRelativeTime stores context and calendar in fields and sets
 * one unit field, then calls buildRelativeText to read them, so buildRelativeText depends on a
 * prior formatRelativeTime call on the same instance.
 */
package com.ixtevo.android.utilities;

import android.content.Context;
import android.widget.TextView;

import com.ixtevo.android.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The unit fields carry the result of formatRelativeTime into buildRelativeText. A single call
 * clears them and then sets at most one of them.
 */
public class RelativeDateHelper {
    /**
     * Holds the posted time from the last formatRelativeTime call; buildRelativeText formats it
     * when useAbsoluteDate is set.
     */
    public Calendar calendar;
    /**
     * True when the last difference was four weeks or more.
     */
    public boolean useAbsoluteDate;
    public long minutesAgo = 0L;
    public long hoursAgo = 0L;
    public long daysAgo = 0L;
    public long weeksAgo = 0L;
    /**
     * Stored by formatRelativeTime and read by buildRelativeText for every string lookup.
     */
    public Context context;

    /**
     * Calendar-day checks alone choose the format: today gives just the clock time, yesterday adds
     * the yesterday string, and other dates get month, day and time without a year.
     */
    public static String formatRelativeDateTime(Context context, java.util.Date date) {
        if (DateUtils.isToday(date)) {
            return DateUtils.formatLocalized(date, "Locale_hh:mm aa");
        }

        if (DateUtils.isYesterday(date)) {
            return context.getString(R.string.str_yesterday) + ", "
                    + DateUtils.formatLocalized(date, "Locale_hh:mm aa");
        }

        return DateUtils.formatLocalized(date, "Locale_MMM dd, hh:mm aa");
    }

    public static String getRelativeTime(Context context, java.util.Date date) {
        // The differences below are taken from the date DateUtils.toLocal returns, not from the
        // argument as passed.
        date = DateUtils.toLocal(date);

        Calendar calendar = Calendar.getInstance();
        long milliseconds = calendar.getTimeInMillis() - date.getTime();
        // Each unit truncates on its own. With 26 hours elapsed, daysInMilli is 1 and hoursInMilli
        // 26, and the days branch wins with the yesterday string. Days here are elapsed 24-hour
        // periods, not calendar days.
        long daysInMilli = TimeUnit.MILLISECONDS.toDays(milliseconds);
        long hoursInMilli = TimeUnit.MILLISECONDS.toHours(milliseconds);
        long minutesInMilli = TimeUnit.MILLISECONDS.toMinutes(milliseconds);

        String    when;

        if (daysInMilli > 0) {
            if (daysInMilli == 1) {
                when = context.getString(R.string.str_yesterday);
            } else if (daysInMilli < 7) {
                when = context.getResources().getString(R.string.str_d_ago, daysInMilli);
            } else {
                when = DateUtils.formatLocalized(date, "Locale_MMM dd, yyyy");
            }
        } else if (hoursInMilli > 0) {
            when = context.getResources().getString(R.string.str_h_ago, hoursInMilli);
        } else if(minutesInMilli > 0){
            when = context.getResources().getString(R.string.str_min_ago, minutesInMilli);
        } else {
            // Under one minute lands here. So does a date after now, because every unit is then
            // zero or negative.
            when = context.getString(R.string.str_just_now);
        }
        return when;
    }

    public static void setRelativeText(Context context, java.util.Date date, TextView timeTextView, TextView dateTextView) {
        String    time;
        String    when;
        date = DateUtils.toLocal(date);

        Calendar calendar = Calendar.getInstance();
        long milliseconds = calendar.getTimeInMillis() - date.getTime();
        long hoursInMilli = TimeUnit.MILLISECONDS.toHours(milliseconds);
        long minutesInMilli = TimeUnit.MILLISECONDS.toMinutes(milliseconds);

        // Dates from today leave the second view empty. For example, 90 minutes elapsed gives
        // hoursInMilli 1 and the one-hour string.
        if (DateUtils.isToday(date)) {
            when = "";
            if (hoursInMilli > 0) time = context.getResources().getString(R.string.str_h_ago, hoursInMilli);
            else if (minutesInMilli > 0) time = context.getResources().getString(R.string.str_min_ago, minutesInMilli);
            else time = context.getString(R.string.str_just_now);
        } else if (DateUtils.isYesterday(date)) {
            time = context.getString(R.string.str_yesterday);
            when = DateUtils.formatLocalized(date, "Locale_hh:mm a");
        } else {
            // Days are counted between midnights here: the start of today minus the date's
            // calendar after DateUtils.clearTime. So a date two calendar days back gives 2
            // whatever its time of day.
            Date today = DateUtils.getStartOfToday().getTime();
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(date);
            DateUtils.clearTime(dateCalendar);
            long daysInMilli = TimeUnit.MILLISECONDS.toDays(today.getTime() - dateCalendar.getTime().getTime());

            // Below 8 days gives the days-ago string, so 7 days shows as 7 days ago here while
            // getRelativeTime shows a full date for the same gap.
            if (daysInMilli < 8) {
                time = context.getResources().getString(R.string.str_d_ago, daysInMilli);
            } else {
                time = DateUtils.formatLocalized(date, "Locale_MMM dd");
            }
            when = DateUtils.formatLocalized(date, "Locale_hh:mm a");
        }
        // Both views are set on every call, so a view reused for a later date never keeps an old
        // label.
        timeTextView.setText(time);
        dateTextView.setText(when);
    }


    /**
     * type 2 gives today, yesterday or a full date by comparing yyyy-MM-dd strings. 0, 1 and any
     * other value all return buildRelativeText.
     */
    public String formatRelativeTime(Context context, long timeInMilisecond, int type) {

        this.context = context;
        /**
         * Get calendar instance
         */
        calendar = Calendar.getInstance();

        /**
         * Set time in milliseconds
         */
        calendar.setTimeInMillis(timeInMilisecond);

        /**
         * Fetch time difference in seconds by deducting posted time from
         * current time in milliseconds
         */
        long timeDifferenceInSeconds = (Calendar.getInstance().getTimeInMillis() - timeInMilisecond) / 1000;

        /**
         * IF time difference is less than 60 minutes i.e., 3600 Seconds then
         * posted time in minutes difference with current time
         */
        minutesAgo = hoursAgo = daysAgo = weeksAgo = 0L;
        // buildRelativeText checks weeks, days, hours and then minutes, so a value left over from
        // an earlier call would win. That is why every field is reset before branching.
        useAbsoluteDate = false;
        if (timeDifferenceInSeconds < (60 * 60)) {
            // 150 seconds gives 2. Under 60 seconds gives 0, and a negative difference gives 0 or
            // less; buildRelativeText shows both as a few moments ago.
            minutesAgo = timeDifferenceInSeconds / 60;
        }

        /**
         * IF time difference is less than 24 hours i.e., 86400 Seconds then
         * return hours difference with current time
         */
        else if (timeDifferenceInSeconds < (24 * 60 * 60)) {
            // Truncated: 7,200 to 10,799 seconds all give 2.
            hoursAgo = timeDifferenceInSeconds / 3600;

        } else if (timeDifferenceInSeconds < (7 * 24 * 60 * 60)) {
            // One to six days; 90,000 seconds gives 1.
            daysAgo = timeDifferenceInSeconds / 86400;
        }
        /**
         * IF time difference is less than 4 weeks i.e., 2419200 Seconds then
         * return weeks difference with current time.
         */
        else if (timeDifferenceInSeconds < (4 * 7 * 24 * 60 * 60)) {
            // One to three weeks, as the bound is 2,419,200 seconds; 1,300,000 seconds gives 2.
            weeksAgo = timeDifferenceInSeconds / (86400 * 7);
        } else {
            // Every unit stays zero and buildRelativeText prints the stored date instead.
            useAbsoluteDate = true;
        }

        String relativeTime;
        switch (type) {
            case 0:
                relativeTime = buildRelativeText();
                break;
            case 1:
                relativeTime = buildRelativeText();
                break;
            case 2:
                // This type ignores the unit fields and compares calendar dates as formatted
                // strings.
                Date currentDate = Calendar.getInstance().getTime();
                String todayDate = DateUtils.formatLocalized(currentDate, "Default_yyyy-MM-dd");
                String calendarDate = DateUtils.formatLocalized(calendar.getTime(), "Default_yyyy-MM-dd");
                if (todayDate.equals(calendarDate)) {
                    relativeTime = this.context.getString(R.string.str_today);
                } else {
                    // Yesterday is one day before the start of today, formatted the same way, so
                    // the comparison ignores the time of day.
                    Calendar tempCalendar = DateUtils.getStartOfToday();
                    tempCalendar.add(Calendar.DAY_OF_YEAR, -1);

                    String yesterdayDate = DateUtils.formatLocalized(tempCalendar.getTime(), "Default_yyyy-MM-dd");
                    calendarDate = DateUtils.formatLocalized(calendar.getTime(), "Default_yyyy-MM-dd");

                    if (yesterdayDate.equals(calendarDate)) {
                        relativeTime = this.context.getString(R.string.str_yesterday);
                    } else {
                        relativeTime = DateUtils.formatLocalized(calendar.getTime(), "Locale_MMM dd, yyyy");
                    }
                }
                break;
            default:
                relativeTime = buildRelativeText();
                break;
        }
        return relativeTime;
    }

    /**
     * Requires a prior formatRelativeTime call on this instance, which sets context and calendar.
     */
    public final String buildRelativeText() {
        if (useAbsoluteDate) {
            // The absolute form uses a fixed English dd-MM-yyyy pattern, not the localized formats
            // used elsewhere here.
            DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            return dateFormat.format(calendar.getTime());
        }
        if (weeksAgo != 0) {
            // Exactly one week takes the singular string; two or three take the plural.
            if (weeksAgo == 1) {
                return context.getString(R.string.week_ago, weeksAgo);
            } else {
                return context.getString(R.string.weeks_ago, weeksAgo);
            }
        }
        if (daysAgo != 0) {
            return context.getString(R.string.str_d_ago, daysAgo);
        }
        if (hoursAgo != 0) {
            return context.getString(R.string.str_h_ago, hoursAgo);
        }
        if (minutesAgo != 0) {
            if (minutesAgo >= 1) {
                return context.getString(R.string.str_min_ago, minutesAgo);
            } else {
                return context.getString(R.string.few_moment_ago);
            }
        }
        // Reached when every unit is zero and the date is not absolute, for example a difference
        // under one minute.
        return context.getString(R.string.few_moment_ago);
    }

    // Other names callers use for the helpers above.

    public static String getRelativeTimeText(Context context, java.util.Date date) {
        // Delegates unchanged, so it has the same day-count rules as getRelativeTime.
        return getRelativeTime(context, date);
    }

    public static void setDateAndTime(Context context, java.util.Date date, TextView first, TextView second) {
        // This method and setRelativeDate, setRelativeDateTime, bindDate and showRelativeDate all
        // pass the first view as the relative label and the second as the clock label.
        setRelativeText(context, date, first, second);
    }

    public static void setRelativeDate(Context context, java.util.Date date, TextView first, TextView second) {
        setRelativeText(context, date, first, second);
    }

    public static void setRelativeDateTime(Context context, java.util.Date date, TextView first, TextView second) {
        setRelativeText(context, date, first, second);
    }

    public static void bindDate(Context context, java.util.Date date, TextView first, TextView second) {
        setRelativeText(context, date, first, second);
    }

    public static void showRelativeDate(Context context, java.util.Date date, TextView first, TextView second) {
        setRelativeText(context, date, first, second);
    }
}
