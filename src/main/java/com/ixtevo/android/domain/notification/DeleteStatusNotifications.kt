/*
 * Deletes notifications of types 26 and 25 whose parsed Feelings source ID matches the given ID.
 * For each match it removes both the stored row and the system notification. The result is always
 * Success(true), even when nothing matched.
 */
package com.ixtevo.android.domain.notification

import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.utilities.UtilCommon
import kotlinx.coroutines.withContext

class DeleteStatusNotifications(
    private val notificationManager: NotificationManagerIxteVo
) : UseCase<String,Results<Boolean>>() {

    override suspend fun execute(parameters: String): Results<Boolean> = withContext(AppDispatcher.ioDispatcher){
        val typeList = arrayListOf(26, 25)

        val items = notificationManager.getNotificationsByTypes(typeList)

        for (notiData in items) {
            val feeling = Feelings.setJSon(notiData.content)
            // Rows that fail to parse or have a blank source ID are skipped. A blank parameter
            // skips every row, so nothing is deleted.
            if (feeling == null || UtilCommon.isNullOrBlank(feeling.getSourceID())
                || UtilCommon.isNullOrBlank(parameters)
            ) {
                continue
            }

            if (feeling.getSourceID() == parameters) {
                notificationManager.deleteNotification(notiData,false)
                notificationManager.cancelSystemNotification(notiData)
            }
        }

        Success(true)
    }
}
