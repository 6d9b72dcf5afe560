/*
 * Closed set of corporate challenge announcement types, each a singleton object carrying its key
 * string. The companion's constants repeat those same keys, and get turns an incoming type string
 * into its object, which the display text extension then maps to a resource.
 */
package com.ixtevo.android.models.notification

/**
 * Notification types
 * for corporate challenges
 */
sealed class CorporateAnnouncementType(val key: String) {

    companion object {
        const val DAILY_FAT_BURN = "CORPORATE_CHALLENGE_ANNOUNCEMENT_DAILY_FATBURN"
        const val WEEKLY_FAT_BURN = "CORPORATE_CHALLENGE_ANNOUNCEMENT_WEEKLY_FATBURN"
        const val DAILY_ACTIVITY = "CORPORATE_CHALLENGE_ANNOUNCEMENT_DAILY_ACTIVITY"
        const val WEEKLY_ACTIVITY = "CORPORATE_CHALLENGE_ANNOUNCEMENT_WEEKLY_ACTIVITY"
        const val PHOTO_CHALLENGE = "CORPORATE_ANNOUNCEMENT_PHOTO_CHALLENGE"
        const val CORPORATE_FAT_BURN = "CORPORATE_ANNOUNCEMENT_FATBURN_CHALLENGE"
        const val CORPORATE_ACTIVITY_CHALLENGE = "CORPORATE_ANNOUNCEMENT_ACTIVITY_CHALLENGE"

        /**
         * A null or unlisted string falls to else and yields null, for example
         * "CORPORATE_ANNOUNCEMENT_PHOTO_CHALLENGE" yields PhotoChallenge. A new subclass also
         * needs a constant and a branch here.
         */
        fun get(type: String?): CorporateAnnouncementType? {
            return when(type)  {
                DAILY_FAT_BURN -> DailyFatBurn
                WEEKLY_FAT_BURN -> WeeklyFatBurn
                DAILY_ACTIVITY -> DailyActivity
                WEEKLY_ACTIVITY -> WeeklyActivity
                PHOTO_CHALLENGE -> PhotoChallenge
                CORPORATE_FAT_BURN -> CorporateFatBurn
                CORPORATE_ACTIVITY_CHALLENGE -> CorporateActivity
                else -> null
            }
        }
    }
}
