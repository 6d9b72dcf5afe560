/*
 * Clears pending in-app family-request notifications tied to one fam ID. The IDs of these
 * notifications are kept as a CSV string in a settings value. Each ID is looked up, and any
 * FAM_REQUEST row whose parsed friend request carries the given fam ID is marked read and removed
 * from the system tray. Matched IDs are then dropped from the list and the shorter list is written
 * back. The result is always Success(true).
 */
package com.ixtevo.android.domain.notification

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.common.NotificationType
import com.ixtevo.android.models.notification.NotificationFriendRequest
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.UtilCommon
import kotlinx.coroutines.withContext

class ClearInvitationNotification(
    private val notificationManager: NotificationManagerIxteVo
) : UseCase<String,Results<Boolean>>() {

    override suspend fun execute(parameters: String): Results<Boolean> = withContext(AppDispatcher.ioDispatcher){
        val IN_APP_INVITE_PREF_TAG =
            "ixteVo.utility.managers.CustomNotificationManager.IN_APP_INVITE_NOTIFICATION"
        // This is read with a null default. If the resulting list is empty, all of the work below
        // is skipped, including the write-back.
        val values = AppSettingDefaultValue.LanguageValueEnum.getDefaultString(notificationManager.context,IN_APP_INVITE_PREF_TAG,null)
        val arrStringsInAppInvite = UtilCommon.splitCsvToList(values)

        if(arrStringsInAppInvite.isNotEmpty()){
            val toBeRemoved = ArrayList<String>()
            for (idString in arrStringsInAppInvite) {
                // Every stored entry must parse as a Long, or this call throws.
                val id = idString.toLong()
                val notiData = notificationManager.getNotificationById(id)

                if (notiData != null && notiData.notificationType == NotificationType.FAM_REQUEST) {
                    val notiFriendReq = NotificationFriendRequest()
                    notiFriendReq.setJson(notiData.content)

                    // The parameter is compared with the fam ID inside the request's JSON content.
                    // Rows that are missing, of another type or from another fam ID stay in the
                    // list.
                    if (parameters == notiFriendReq.famProfile.famID) {
                        notificationManager.changeReadValue(notiData, true, false)
                        notificationManager.cancelSystemNotification(notiData)
                        toBeRemoved.add(idString)
                    }
                }
            }

            // Removal waits for this second loop so that the list is not changed while the loop
            // above is iterating it.
            for (idString in toBeRemoved) {
                if (arrStringsInAppInvite.contains(idString)) {
                    arrStringsInAppInvite.remove(idString)
                }
            }

            // For example, if the stored IDs are 4, 7 and 9 and only 7 matched, then 4 and 9 are
            // joined and saved back under the same key.
            AppSettingDefaultValue.LanguageValueEnum.putDefaultString(
                notificationManager.context,
                IN_APP_INVITE_PREF_TAG,
                UtilCommon.joinStrings(arrStringsInAppInvite, false)
            )
        }

        Success(true)
    }
}
