/*
 * Singleton announcement type; get returns it for DAILY_FAT_BURN.
 */
package com.ixtevo.android.models.notification

object DailyFatBurn : CorporateAnnouncementType("CORPORATE_CHALLENGE_ANNOUNCEMENT_DAILY_FATBURN")
