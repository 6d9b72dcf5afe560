/*
 * Notification payload for a corporate challenge win, adding optional challenge details, a display
 * key and a feed ID, all starting null.
 */
package com.ixtevo.android.models.notification

import com.ixtevo.android.models.common.NotificationChallengeInfo
import com.ixtevo.android.models.common.PushNotification

class CorporateWinningAnnouncement(profileID: String, pushNotification: PushNotification) : BaseNotificationData(profileID, pushNotification) {
    var challengeInfo: NotificationChallengeInfo? = null
    var displayKey: String? = null
    var feedId: String? = null
}
