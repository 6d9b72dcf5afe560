/*
 * Names the SQLite table and columns for per-profile achievement counts, and holds the statement
 * that creates that table.
 */
package com.ixtevo.android.models.common

object AchievementDBConstants {

    const val TABLE_ACHIEVEMENT = "Achievement"
    const val COLUMN_PROFILE_ID = "UserID"
    const val COLUMN_CARE_POINT = "CarePoint"
    const val COLUMN_TROPHY_COUNT = "Trophy"
    const val COLUMN_BADGE_COUNT = "Badge"

    /**
     * The profile ID is the primary key, so the table holds one row per profile, and each counter
     * starts at 0 when an insert leaves it out.
     */
    const val QUERY_CREATE_ACHIEVEMENT = "CREATE TABLE Achievement " +
            "($COLUMN_PROFILE_ID TEXT PRIMARY KEY," +
            " $COLUMN_CARE_POINT INTEGER DEFAULT 0," +
            " $COLUMN_TROPHY_COUNT INTEGER DEFAULT 0," +
            " $COLUMN_BADGE_COUNT INTEGER DEFAULT 0)"
}
