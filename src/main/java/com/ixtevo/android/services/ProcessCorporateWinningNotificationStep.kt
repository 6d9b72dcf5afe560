/*
 * Passes one push notification unchanged to the service's corporate-winning processor; run
 * suspends, so it is called from a coroutine.
 */
package com.ixtevo.android.services

import com.ixtevo.android.models.common.PushNotification

/**
 * @property notification PushNotification
 */
class ProcessCorporateWinningNotificationStep(private val service: NotificationSyncService,
                                              private val notification: PushNotification) {
    suspend fun run() {
        service.processCorporateWinningNotification.execute(notification)
    }
}
