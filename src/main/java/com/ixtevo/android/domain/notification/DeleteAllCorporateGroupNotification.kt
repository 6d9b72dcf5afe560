/*
 * Removes notifications linked to one ID on the IO dispatcher. First it deletes every notification
 * the manager files under that owner. Then it scans all FEELINGS_EXPRESSED notifications and
 * deletes those whose parsed target profile ID equals the same ID.
 */
package com.ixtevo.android.domain.notification

import com.ixtevo.android.dal.DALNotificationHelper
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.common.NotificationType
import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import kotlinx.coroutines.withContext

class DeleteAllCorporateGroupNotification(
    private val notificationManager: NotificationManagerIxteVo
) : UseCase<String, Unit>() {

    /**
     * Returns Unit, so the value of the withContext block is discarded.
     */
    override suspend fun execute(parameters: String) {
        withContext(AppDispatcher.ioDispatcher){
            // Deletion by owner finishes before the feelings scan starts. The scan only sees rows
            // that survived this step.
            notificationManager.deleteNotificationsByOwner(parameters)

            val notiList = notificationManager.getNotificationsByType(NotificationType.FEELINGS_EXPRESSED)
            for (notification in notiList) {
                // Content is parsed for every feelings row; only rows whose target profile ID
                // equals the parameter are deleted.
                if (Feelings.setJSon(notification.content).getTargetProfileID() == parameters) {
                    // Lazily create the manager's cached database helper
                    if (notificationManager.notificationHelper == null) {
                        notificationManager.notificationHelper = DALNotificationHelper(notificationManager.context)
                    }
                    // The helper deletes by the notification's lastUpdateTime, not by its ID. No
                    // system notification is cancelled in this loop.
                    notificationManager.notificationHelper.deleteNotification(notification.lastUpdateTime)
                }
            }
        }
    }
}
