/*
 * Marks every stored notification tied to one reference ID as read, then cancels the matching
 * system notifications, all on the IO dispatcher.
 */
package com.ixtevo.android.domain.notification

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import kotlinx.coroutines.withContext

class ClearAndReadNotificationByReferenceID(
    private val notificationManager: NotificationManagerIxteVo
) : UseCase<String,Any>() {

    override suspend fun execute(parameters: String) = withContext(AppDispatcher.ioDispatcher){
        val notificationList = notificationManager.getNotificationDataByReferenceID(parameters)

        // Both calls use the one list fetched above, so the same rows are marked read and then
        // cancelled. The result of execute is whatever the cancel call returns.
        notificationManager.updateReadFlags(notificationList,true)
        notificationManager.cancelSystemNotifications(notificationList)
    }
}
