/*
 * Singleton announcement type; get returns it for CORPORATE_ACTIVITY_CHALLENGE.
 */
package com.ixtevo.android.models.notification

object CorporateActivity : CorporateAnnouncementType("CORPORATE_ANNOUNCEMENT_ACTIVITY_CHALLENGE")
