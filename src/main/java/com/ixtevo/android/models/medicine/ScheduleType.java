/*
 * Numbers the six schedule types 1 to 6 and maps a number to its display name from the
 * scheduleType string array resource.
 */
package com.ixtevo.android.models.medicine;

import android.content.Context;

import com.ixtevo.android.R;

public class ScheduleType {

    public static final int SCHEDULE_TYPE_DAILY = 1;
    public static final int SCHEDULE_TYPE_WEEKLY = 2;
    public static final int SCHEDULE_TYPE_MONTHLY = 3;
    public static final int SCHEDULE_TYPE_EVERY_X_DAYS = 4;
    public static final int SCHEDULE_TYPE_AS_NEEDED = 5;
    public static final int SCHEDULE_TYPE_SPECIFIC = 6;

    public static String getAssociateNameOfType(Context context, int scheduleType)
    {
        String[] scheduleTypes = context.getResources().getStringArray(R.array.scheduleType);
        // The array starts at zero, so type 2 (weekly) reads entry 1. The array order must follow
        // the constants, and a number outside its range throws ArrayIndexOutOfBoundsException.
        return scheduleTypes[scheduleType - 1];
    }
}
