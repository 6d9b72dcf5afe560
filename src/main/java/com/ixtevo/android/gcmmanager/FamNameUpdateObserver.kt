/*
 * Completes a fam rename push once the fam profile load emits. On status 0 it broadcasts
 * OnNameChanged with the new name. For visible pushes it adds a TYPE_FAM_PROFILE_RENAMED entry
 * only when no unhandled, unflagged rename entry already exists for that fam, and appends the new
 * id to a stored id list. It then flags the live feed, acknowledges the push and toggles the
 * profile-changed flag. A NOT_FOUND_IN_DB response only acknowledges, and any status other than 4
 * posts RemoveFamNameObserver to detach this observer.
 */
package com.ixtevo.android.gcmmanager

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.gcm.processing.RemoveFamNameObserver
import app.util.CommonHelper
import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.models.common.NotificationType
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.common.ServerCodes
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.notification.NotificationNameChange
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
 * Observes Fam Name Update Info
 */
class FamNameUpdateObserver(
    private val context: Context,
    private val notification: PushNotification, private val resourceData: LiveData<Resource<FamProfile>>
) : Observer<Resource<FamProfile>> {
    override fun onChanged(resource: Resource<FamProfile>) {
        if (resource.status == 0) {
            // Data is asserted non-null once here, so a status 0 resource without data throws
            // before anything is broadcast.
            val fam = resource.data!!

            // The intent is built here because sendLocalBroadcast would not add the ProfileName
            // extra.
            val intent = Intent("OnNameChanged")
            intent.putExtra("ProfileID", fam.famID)
            intent.putExtra("ProfileName", fam.famName)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

            if (notification.isVisibleInDevice) {
                val notificationList = NotificationManagerIxteVo.getInstance(context)
                    .getNotificationDataByReferenceID(fam.famID)
                val toRemove = ArrayList<NotificationData>()
                // Only rename entries that are neither handled nor flagged survive this filter.
                // For example, a photo entry and a rename entry with handled 1 are both marked for
                // removal, while a rename entry with handled 0 and flag 0 is kept.
                for (data in notificationList) {
                    if (data.notificationType != NotificationType.TYPE_FAM_PROFILE_RENAMED) {
                        toRemove.add(data)
                    } else if (data.handled == 1
                        || data.flag == 1
                    ) {
                        toRemove.add(data)
                    }
                }
                // Removal runs after the loop so the list is not changed while it is being
                // iterated.
                for (data in toRemove) {
                    if (notificationList.contains(data)) {
                        notificationList.remove(data)
                    }
                }
                // An empty list means no pending rename entry exists for this fam, so a new one is
                // created. If one survives the filter, nothing new is added.
                if (notificationList.isEmpty()) {
                    val nameChange = NotificationNameChange()
                    nameChange.setNotification(context, fam.famID, fam.getAvailableFamName(context), fam)

                    val data = NotificationData(fam.famID, notification.id)
                    // The time is the push's createTime when present, otherwise the current clock.
                    data.updateFields(
                            if (notification.createTime != null) CommonHelper.getNotificationTimeMillis(notification)
                            else Calendar.getInstance().timeInMillis,
                            nameChange.jSon, NotificationType.TYPE_FAM_PROFILE_RENAMED,
                            2, "",
                            "", fam.famID, ""
                    )
                    // The update field is set to famID in addition to the fields filled above.
                    data.update = fam.famID
                    val id = NotificationManagerIxteVo.getInstance(context).addNotification(data)
                    if (id != -1L) {
                        // saveAndGetList returns a mutable id list for this key. The new id is
                        // appended and the joined list is written back under the same key, so -1
                        // leaves the stored list untouched.
                        val notificationIds = CommonHelper.saveAndGetList(
                            context, CommonHelper.createSingletonNotificationList(data), context,
                            "ixteVo.utility.managers.CustomNotificationManager.IN_APP_NAME_CHANGE_NOTIFICATION",
                            null
                        )
                        notificationIds.add("$id")
                        AppSettingDefaultValue.LanguageValueEnum.putDefaultString(
                            context,
                            "ixteVo.utility.managers.CustomNotificationManager.IN_APP_NAME_CHANGE_NOTIFICATION",
                            UtilCommon.joinStrings(notificationIds, false)
                        )
                    }
                }
            }

            FragmentLiveFeed.profileUpdated = true
            // For status 0, acknowledgement follows the entry step and happens whether or not the
            // push was visible.
            GCMHelper.acknowledgeNotificationById(context, notification.id)

            FnfRepository.toggleFamProfileChanged(context)
        } else if (resource.responseCode == ServerCodes.NOT_FOUND_IN_DB) {
            // A NOT_FOUND_IN_DB response is acknowledged too. Other failures are not acknowledged.
            GCMHelper.acknowledgeNotificationById(context, notification.id)
        }

        /** The sync operation has finished its job.
        So its time to execute RemoveFamNameObserver    */
        if (resource.status != 4) {
            AppExecutors.getInstance().mainThread.execute(
                RemoveFamNameObserver(
                    resourceData,
                    this
                )
            )
        }
    }
}
