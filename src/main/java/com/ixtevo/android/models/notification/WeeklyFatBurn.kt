/*
 * Singleton announcement type; get returns it for WEEKLY_FAT_BURN.
 */
package com.ixtevo.android.models.notification

object WeeklyFatBurn : CorporateAnnouncementType("CORPORATE_CHALLENGE_ANNOUNCEMENT_WEEKLY_FATBURN")
