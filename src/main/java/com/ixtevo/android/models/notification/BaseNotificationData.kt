/*
 * Mutable base holding the constructor's profile ID and push notification, plus a title and
 * subtitle that both start null.
 */
package com.ixtevo.android.models.notification

import com.ixtevo.android.models.common.PushNotification

open class BaseNotificationData(profileID: String, pushNotification: PushNotification) {
    var profileID = profileID
    var pushNotification = pushNotification
    var notificationTitle: String? = null
    var notificationSubtitle: String? = null
}
