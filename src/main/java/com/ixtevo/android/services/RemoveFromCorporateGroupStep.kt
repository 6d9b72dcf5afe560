/*
 * Hands one push notification unchanged to the service's remove-from-corporate-group use case; run
 * is a suspend function, called from a coroutine.
 */
package com.ixtevo.android.services

import com.ixtevo.android.models.common.PushNotification

/**
 *
 * @property notification PushNotification
 */
class RemoveFromCorporateGroupStep(private val service: NotificationSyncService,
                                   private val notification: PushNotification) {

    suspend fun run() {
        service.removeFromCorporateGroup.execute(notification)
    }
}
