/*
 * Table and column names for exercise rows, plus the CREATE statement built from them, where ID is
 * a text primary key and Duration defaults to 0.
 */
package com.ixtevo.android.models.dalranex

object ExerciseDbConstants {

    const val TABLE_EXERCISE = "Exercise"

    const val COLUMN_ID = "ID"

    const val COLUMN_PROFILE_ID = "UserID"

    const val COLUMN_EXERCISE_TYPE = "ExerciseType"

    const val COLUMN_DURATION = "Duration"

    const val COLUMN_DATE_TIME = "Date"

    const val QUERY_CREATE_EXERCISE =
        "CREATE TABLE $TABLE_EXERCISE ($COLUMN_ID TEXT PRIMARY KEY, $COLUMN_PROFILE_ID TEXT, $COLUMN_EXERCISE_TYPE TEXT, $COLUMN_DURATION INTEGER DEFAULT 0, $COLUMN_DATE_TIME TEXT)"

}
