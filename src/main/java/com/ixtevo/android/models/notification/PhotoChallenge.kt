/*
 * Singleton announcement type; get returns it for PHOTO_CHALLENGE.
 */
package com.ixtevo.android.models.notification

object PhotoChallenge : CorporateAnnouncementType("CORPORATE_ANNOUNCEMENT_PHOTO_CHALLENGE")
