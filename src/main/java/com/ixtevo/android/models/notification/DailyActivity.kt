/*
 * Singleton announcement type; get returns it for DAILY_ACTIVITY.
 */
package com.ixtevo.android.models.notification

object DailyActivity : CorporateAnnouncementType("CORPORATE_CHALLENGE_ANNOUNCEMENT_DAILY_ACTIVITY")
