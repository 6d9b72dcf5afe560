/*
 * Open status payload adding optional target profile, source and owner IDs to the base fields;
 * sourceIDType defaults to 0.
 */
package com.ixtevo.android.models.notification

import com.ixtevo.android.models.common.PushNotification

open class StatusNotificationData(profileID: String, pushNotification: PushNotification) : BaseNotificationData(profileID, pushNotification) {
    var targetProfileID: String? = null
    var sourceID: String? = null
    var ownerID: String? = null
    var sourceIDType: Int = 0
}
