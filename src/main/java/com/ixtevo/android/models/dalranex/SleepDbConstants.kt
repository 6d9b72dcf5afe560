/*
 * Table name, column names and the CREATE statement for the Sleep table.
 */
package com.ixtevo.android.models.dalranex

object SleepDbConstants {
    const val TABLE_SLEEP = "Sleep"

    const val COLUMN_ID = "ID"
    const val COLUMN_PROFILE_ID = "UserID"


    const val COLUMN_SLEEP_QUALITY = "Quality"
    const val COLUMN_DURATION = "Duration"
    const val COLUMN_DATE_TIME = "Date"

    /**
     * Quality and duration default to 0 when a value is omitted. The date column is TEXT, so Date
     * values are stored as strings.
     */
    const val QUERY_CREATE_SLEEP = "CREATE TABLE $TABLE_SLEEP " +
            "($COLUMN_ID TEXT PRIMARY KEY, $COLUMN_PROFILE_ID TEXT, " +
            "$COLUMN_SLEEP_QUALITY INTEGER DEFAULT 0, " +
            "$COLUMN_DURATION INTEGER DEFAULT 0, " +
            "$COLUMN_DATE_TIME TEXT" +
            ")"
}
