/*
 * Finishes an incoming fam request push once the fam profile load emits. On status 0 it resets
 * HideFeedInvitationTileDate to 0 and broadcasts the invitation. For a push that is not
 * device-acknowledged and is marked visible, it creates or refreshes one FAM_REQUEST entry for the
 * fam, appends its id to the stored invite id list and broadcasts FAM_Request_Received. Any status
 * other than 4 posts RemoveFamRequestObserver to the main thread to detach this observer.
 */
package com.ixtevo.android.gcmmanager

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.gcm.processing.RemoveFamRequestObserver
import app.util.CommonHelper
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.common.NotificationType
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.notification.NotificationFriendRequest
import com.ixtevo.android.notificationutility.NotificationData
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.volley.Resource
import java.util.Calendar

/**
 * Observes changes of Fam Request
 */
class FamRequestObserver(
    private val context: Context, private val notification: PushNotification,
    private val resourceData: LiveData<Resource<FamProfile>>
) : Observer<Resource<FamProfile>> {
    override fun onChanged(resource: Resource<FamProfile>) {
        if (resource.status == 0) {
            // The hide-tile date is reset to 0 on every successful invitation load, before any
            // other step.
            AppSettingDefaultValue.LanguageValueEnum.putDefaultLong(context, "HideFeedInvitationTileDate", 0L)
            // famID goes into the ProfileID extra. Data is asserted non-null here, so a status 0
            // resource without data throws at this line.
            FAMGCMProcessor.sendLocalBroadcast(context.applicationContext,
                "onNewInvitationReceivedOrDenied", resource.data!!.famID)
            if (!notification.isDeviceAck) {
                val profile = resource.data
                if (notification.isVisibleInDevice) {
                    // If profile is null, only an error is logged and no entry is made.
                    if (profile != null) {
                        val request = NotificationFriendRequest()
                        request.setNotification(context, profile.famPhoto, profile)
                        // Reuse an existing invitation entry for this fam, if any
                        var existing: NotificationData? = null
                        // The first of the owner's entries with FAM_REQUEST type is reused. Any
                        // later matches are ignored.
                        for (item in NotificationManagerIxteVo.getInstance(context)
                            .queryNotificationsByOwner(profile.famID)) {
                            if (item.notificationType == NotificationType.FAM_REQUEST) {
                                existing = item
                                break
                            }
                        }
                        // Reusing an entry keeps one invitation entry per fam. A new entry is
                        // keyed by famID and the push id.
                        val data = existing ?: NotificationData(profile.famID, notification.id)
                        // The time is the push's createTime when present, else the current clock.
                        data.updateFields(
                            if (notification.createTime != null) CommonHelper.getNotificationTimeMillis(notification)
                            else Calendar.getInstance().timeInMillis,
                            request.jSon, NotificationType.FAM_REQUEST, 2, "", "", profile.famID, ""
                        )
                        // The update path yields lastUpdateTime and the add path yields
                        // addNotification's result. A value of -1 skips storing the id and sending
                        // the broadcast.
                        val id = if (existing != null) {
                            NotificationManagerIxteVo.getInstance(context).updateNotification(data, false)
                            data.lastUpdateTime
                        } else {
                            NotificationManagerIxteVo.getInstance(context).addNotification(data)
                        }
                        if (id != -1L) {
                            // The returned list for this key gets the id appended and is written
                            // back joined under the same key, so the key gathers ids across
                            // pushes.
                            val notificationIds = CommonHelper.saveAndGetList(
                                context, CommonHelper.createSingletonNotificationList(data), context,
                                "ixteVo.utility.managers.CustomNotificationManager.IN_APP_INVITE_NOTIFICATION",
                                null
                            )
                            notificationIds.add("$id")
                            AppSettingDefaultValue.LanguageValueEnum.putDefaultString(
                                context,
                                "ixteVo.utility.managers.CustomNotificationManager.IN_APP_INVITE_NOTIFICATION",
                                UtilCommon.joinStrings(notificationIds, false)
                            )
                            val intent = Intent("FAM_Request_Received")
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                        }
                    } else {
                        BaseFragmentDagger_MembersInjector.logError(
                            FAMGCMProcessor.TAG,
                            "Fam profile found is empty. fam invitaion pushNotification - ${notification.id}"
                        )
                    }
                }
            }
            // This runs for every status 0 result, including pushes that are device-acknowledged
            // or not visible.
            FnfRepository.toggleFamProfileChanged(context)
        }
        /** The sync operation has finished its job.
        So its time to execute RemoveFamRequestObserver    */
        if (resource.status != 4) {
            // The removal is posted to the main thread and runs after this callback returns.
            AppExecutors.getInstance().mainThread.execute(
                RemoveFamRequestObserver(
                    resourceData,
                    this
                )
            )
        }
    }
}
