/*
 * Singleton announcement type; get returns it for WEEKLY_ACTIVITY.
 */
package com.ixtevo.android.models.notification

object WeeklyActivity : CorporateAnnouncementType("CORPORATE_CHALLENGE_ANNOUNCEMENT_WEEKLY_ACTIVITY")
