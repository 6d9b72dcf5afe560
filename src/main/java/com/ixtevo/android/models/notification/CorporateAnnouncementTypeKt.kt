/*
 * Maps each announcement type to the string resource ID shown for it, exposed to Java as static
 * methods of CorporateAnnouncementTypeKt.
 */
@file:JvmName("CorporateAnnouncementTypeKt")

package com.ixtevo.android.models.notification

import com.ixtevo.android.R

fun CorporateAnnouncementType.getNotificationDisplayText(): Int {
    // No else is needed because the sealed hierarchy is exhaustive, so a new subclass won't
    // compile until it gets a branch.
    return when (this) {
        DailyFatBurn -> R.string.corporate_challenge_announcement_daily_fatburn
        WeeklyFatBurn -> R.string.corporate_challenge_announcement_weekly_fatburn
        DailyActivity -> R.string.corporate_challenge_announcement_daily_activity
        WeeklyActivity -> R.string.corporate_challenge_announcement_weekly_activity
        PhotoChallenge -> R.string.corporate_announcement_photo_challenge
        CorporateFatBurn -> R.string.corporate_fat_burn_challenge
        CorporateActivity -> R.string.corporate_activity_challenge
    }
}
