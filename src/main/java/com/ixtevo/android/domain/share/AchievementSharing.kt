/*
 * Sharing request for which GetSharingList lists only external apps, no groups.
 */
package com.ixtevo.android.domain.share

import android.content.Intent

class AchievementSharing(
    profileID: String,
    intent: Intent
) : ParamSharingList(profileID, intent)
