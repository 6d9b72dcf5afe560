/*
 * Completes a fam photo update push once the fam profile load emits. On status 0 it broadcasts the
 * new photo path and, for visible pushes, adds a FAM_UPDATED_PROFILE_PHOTO entry only when no
 * unhandled, unflagged photo entry already exists for that fam, recording the new id in a stored
 * list. It then sends OnPhotoChanged, flags the live feed, acknowledges the push and toggles the
 * profile-changed flag. A NOT_FOUND_IN_DB response only acknowledges, and any status other than 4
 * posts RemoveFamPhotoObserver to detach this observer.
 */
package com.ixtevo.android.gcmmanager

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.gcm.processing.RemoveFamPhotoObserver
import app.util.CommonHelper
import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.models.common.NotificationType
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.common.ServerCodes
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.notification.NotificationPhotoChange
import com.ixtevo.android.notificationutility.NotificationData
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.volley.Resource
import java.util.ArrayList
import java.util.Calendar

/**
 * Observes Fam Photo Update Info
 */
class FamPhotoUpdateObserver(
    private val context: Context, private val notification: PushNotification,
    private val resourceData: LiveData<Resource<FamProfile>>
) : Observer<Resource<FamProfile>> {
    override fun onChanged(resource: Resource<FamProfile>) {
        if (resource.status == 0) {
            // This first broadcast uses its own action with ProfileID and PhotoPath extras. It is
            // separate from the OnPhotoChanged broadcast sent later.
            val intent = Intent("com.update.profile.image")
            // Data is asserted non-null here, so a status 0 resource without data throws before
            // any broadcast.
            intent.putExtra("ProfileID", resource.data!!.famID)
            intent.putExtra("PhotoPath", resource.data.famPhoto)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

            val fam: FamProfile = resource.data

            if (notification.isVisibleInDevice) {
                val notificationList = NotificationManagerIxteVo.getInstance(context)
                    .getNotificationDataByReferenceID(fam.famID)
                val toRemove = ArrayList<NotificationData>()
                // Only photo-change entries that are neither handled nor flagged survive. For
                // example, a rename entry and a photo entry with flag 1 are both marked, while a
                // photo entry with handled 0 and flag 0 is kept.
                for (data in notificationList) {
                    if (data.notificationType != NotificationType.FAM_UPDATED_PROFILE_PHOTO) {
                        toRemove.add(data)
                    } else if (data.handled == 1
                        || data.flag == 1
                    ) {
                        toRemove.add(data)
                    }
                }
                // Marked entries are removed after the loop so the list is not changed during
                // iteration.
                for (data in toRemove) {
                    if (notificationList.contains(data)) {
                        notificationList.remove(data)
                    }
                }
                // An empty list means no pending photo entry exists, so a new one is added. A
                // surviving entry suppresses a duplicate.
                if (notificationList.isEmpty()) {
                    val photoChange = NotificationPhotoChange()
                    photoChange.setNotification(context, fam.famID, fam)

                    val data = NotificationData(fam.famID, notification.id)
                    // createTime from the push is used when present, otherwise the current time.
                    data.updateFields(
                            if (notification.createTime != null) CommonHelper.getNotificationTimeMillis(notification)
                            else Calendar.getInstance().timeInMillis,
                            photoChange.jSon, NotificationType.FAM_UPDATED_PROFILE_PHOTO, 2,
                            "", "", fam.famID, ""
                    )
                    // The update field is set to famID in addition to the fields above.
                    data.update = fam.famID
                    val id = NotificationManagerIxteVo.getInstance(context).addNotification(data)
                    if (id != -1L) {
                        // The returned list for this key gets the new id appended and is written
                        // back joined under the same key.
                        val notificationIds = CommonHelper.saveAndGetList(
                            context, CommonHelper.createSingletonNotificationList(data), context,
                            "ixteVo.utility.managers.CustomNotificationManager.IN_APP_PHOTO_CHANGE_NOTIFICATION",
                            null
                        )
                        notificationIds.add("$id")
                        AppSettingDefaultValue.LanguageValueEnum.putDefaultString(
                            context,
                            "ixteVo.utility.managers.CustomNotificationManager.IN_APP_PHOTO_CHANGE_NOTIFICATION",
                            UtilCommon.joinStrings(notificationIds, false)
                        )
                    }
                }
            }


            //Broadcast data for FAM Photo updated.
            FAMGCMProcessor.sendLocalBroadcast(
                context, "OnPhotoChanged",
                resource.data.famID, resource.data.famPhoto
            )
            // OnPhotoChanged, sent just above, needs both the fam ID and the photo, since
            // sendLocalBroadcast reads params[1] for that action.
            FragmentLiveFeed.profileUpdated = true
            GCMHelper.acknowledgeNotificationById(context, notification.id)
            FnfRepository.toggleFamProfileChanged(context)
        } else if (resource.responseCode == ServerCodes.NOT_FOUND_IN_DB) {
            // A NOT_FOUND_IN_DB response is acknowledged as well. Other failures are not
            // acknowledged.
            GCMHelper.acknowledgeNotificationById(context, notification.id)
        }

        /** The sync operation has finished its job.
        So its time to execute RemoveFamPhotoObserver    */
        if (resource.status != 4) {
            // The removal is posted to the main thread and runs after this callback returns.
            AppExecutors.getInstance().mainThread.execute(
                RemoveFamPhotoObserver(
                    resourceData,
                    this
                )
            )
        }
    }
}
