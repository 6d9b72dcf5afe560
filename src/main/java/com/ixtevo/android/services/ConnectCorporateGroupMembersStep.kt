/*
 * Runs the corporate-group connect use case held by NotificationSyncService for one push
 * notification; run is a suspend function, so it must be called from a coroutine.
 */
package com.ixtevo.android.services

import com.ixtevo.android.domain.invitation.ParamConnectCorporateGroupMembers
import com.ixtevo.android.models.common.PushNotification

/**
 * @property notification PushNotification
 */
class ConnectCorporateGroupMembersStep(private val service: NotificationSyncService,
                                       private val notification: PushNotification) {

    suspend fun run() {
        // Arguments go by position: receiver profile, then sender profile, then notification id,
        // so swapping the two profile IDs would still compile.
        val paramConnectCorporateGroupMembers =
            ParamConnectCorporateGroupMembers(notification.receiverProfileID,
                notification.senderProfileID, notification.id)

        service.connectCorporateGroupMembers.execute(paramConnectCorporateGroupMembers)
    }
}
