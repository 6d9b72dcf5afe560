/*
 * Trims the local notification table to its newest rows, then sends a local broadcast that
 * notifications were deleted. The manager's database helper is created if it is absent and then
 * opened for writing. The delete runs only when opening succeeds, but the broadcast is sent in
 * either case.
 */
package com.ixtevo.android.domain.notification

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtevo.android.dal.DALNotificationHelper
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import kotlinx.coroutines.withContext

class DeleteOlderNotification(
    private val notificationManager: NotificationManagerIxteVo,
    private val broadcastManager: LocalBroadcastManager
) : UseCase<String,Any>() {

    override suspend fun execute(parameters: String): Any = withContext(AppDispatcher.ioDispatcher){
        // Lazily create the manager's cached database helper
        if (notificationManager.notificationHelper == null) {
            notificationManager.notificationHelper = DALNotificationHelper(notificationManager.context)
        }
        val dal = notificationManager.notificationHelper
        if(dal.openDatabase("Writable")){
            // Keep only the 100 most recent notifications
            dal.database.delete(
                    "NotificationData", "ID NOT IN ("
                    + "SELECT ID"
                    + " FROM NotificationData ORDER BY "
                    + "WhenNotify DESC LIMIT " + 100 + ")", null)
        }
        // The Boolean returned by sendBroadcast becomes the value of execute.
        broadcastManager.sendBroadcast(Intent("com.noti.delete"))

    }
}
