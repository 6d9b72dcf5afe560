/*
 * Passes a visible status-rejected push to the notification manager, wrapped in
 * StatusRejectedParam, on the IO dispatcher.
 */
package com.ixtevo.android.domain.notification.notificationprocessors

import android.content.Context
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.gcmmanager.GCMHelper
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.notificationutility.StatusRejectedParam
import kotlinx.coroutines.withContext

class ProcessStatusRejectedNotification(
    val context: Context,
    val notificationManager: NotificationManagerIxteVo
) : UseCase<PushNotification, Any>() {
    override suspend fun execute(notification: PushNotification) =
        withContext(AppDispatcher.io) {
            if (notification.isVisibleInDevice) {
                notificationManager.handleNotificationParam(StatusRejectedParam(notification))
            }
            // Runs for hidden pushes as well, so each push that gets here is acknowledged by ID
            // even when nothing was shown.
            GCMHelper.acknowledgeNotificationById(context, notification.getID())
        }
}
