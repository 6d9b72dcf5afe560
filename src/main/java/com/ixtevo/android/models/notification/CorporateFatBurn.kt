/*
 * Singleton announcement type; get returns it for CORPORATE_FAT_BURN.
 */
package com.ixtevo.android.models.notification

object CorporateFatBurn : CorporateAnnouncementType("CORPORATE_ANNOUNCEMENT_FATBURN_CHALLENGE")
