/*
 * Finishes a fam request acceptance push once the fam profile load emits. On status 0 it
 * broadcasts either a visible or a silent connection event. For a push that is not
 * device-acknowledged and is marked visible, it always adds a new FAM_REQUEST_ACK entry and
 * appends its id to the stored ack id list. It then toggles the profile-changed flag. Any status
 * other than 4 posts RemoveFamRequestResponseObserver to the main thread so this observer
 * detaches.
 */
package com.ixtevo.android.gcmmanager

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.gcm.processing.RemoveFamRequestResponseObserver
import app.util.CommonHelper
import com.ixtevo.android.models.common.NotificationType
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.notification.NotificationFamInvitationAck
import com.ixtevo.android.notificationutility.NotificationData
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.volley.Resource

/**
 * Observes changes of Fam Request Resposne
 */
class FamRequestResponseObserver(
        private val notification: PushNotification,
        private val context: Context,
        private val resourceData: LiveData<Resource<FamProfile>>
) : Observer<Resource<FamProfile>> {
    override fun onChanged(resource: Resource<FamProfile>) {
        if (resource.status == 0) {
            // Visible pushes announce onNewFamConnected and silent ones announce
            // OnNewFamSilentConnected. Both put famID in ProfileID and throw if data is null.
            if (notification.isVisibleInDevice) {
                FAMGCMProcessor.sendLocalBroadcast(context.applicationContext, "onNewFamConnected",
                        resource.data!!.famID)
            } else {
                FAMGCMProcessor.sendLocalBroadcast(context.applicationContext,
                        "OnNewFamSilentConnected", resource.data!!.famID)
            }
            if (!notification.isDeviceAck) {
                val fam = resource.data
                // The display name is resolved before the visibility check and passed to the ack
                // builder.
                val availableFamName: String? = fam.getAvailableFamName(context)
                if (notification.isVisibleInDevice) {
                    val ack = NotificationFamInvitationAck()
                    ack.setNotification(context, fam!!.famPhoto, fam, availableFamName)
                    // No existing entry is looked up, so each accepted request adds its own entry.
                    val data = NotificationData(fam.famID, notification.id)
                    // The time is the push's createTime when present, otherwise
                    // System.currentTimeMillis.
                    data.updateFields(
                        if (notification.createTime != null) CommonHelper.getNotificationTimeMillis(notification)
                        else System.currentTimeMillis(),
                        ack.jSon, NotificationType.FAM_REQUEST_ACK, 2, "", "", fam.famID, ""
                    )
                    val id = NotificationManagerIxteVo.getInstance(context).addNotification(data)
                    if (id != -1L) {
                        // The returned list for this key gets the new id appended and is written
                        // back joined under the same key. An id of -1 leaves the stored list
                        // untouched.
                        val notificationIds = CommonHelper.saveAndGetList(
                            context, CommonHelper.createSingletonNotificationList(data), context,
                            "ixteVo.utility.managers.CustomNotificationManager.IN_APP_ACK_INVITE_NOTIFICATION",
                            null
                        )
                        notificationIds.add("$id")
                        AppSettingDefaultValue.LanguageValueEnum.putDefaultString(
                            context,
                            "ixteVo.utility.managers.CustomNotificationManager.IN_APP_ACK_INVITE_NOTIFICATION",
                            UtilCommon.joinStrings(notificationIds, false)
                        )
                    }
                }
            }
            // This runs for every status 0 result, including device-acknowledged pushes.
            FnfRepository.toggleFamProfileChanged(context)
        }

        /** The sync operation has finished its job.
        So its time to execute RemoveFamRequestResponseObserver    */
        if (resource.status != 4) {
            // The removal is posted to the main thread, so it runs after this callback returns.
            AppExecutors.getInstance().mainThread.execute(RemoveFamRequestResponseObserver(resourceData, this))
        }
    }
}
