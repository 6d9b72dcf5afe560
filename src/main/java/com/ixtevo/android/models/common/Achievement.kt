/*
 * Holds a profile's care points, trophy count and badge count, built directly or copied from a
 * TrophyBadgeCount.
 */
package com.ixtevo.android.models.common

data class Achievement (val profileID: String, val carePoint: Int, val trophyCount: Int, val badgeCount: Int) {
    constructor(badgeCounter: TrophyBadgeCount): this(badgeCounter.ProfileID,badgeCounter.TotalActivityPoints,badgeCounter.TrophyCount,badgeCounter.BadgeCount)
}
