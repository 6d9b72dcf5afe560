/*
 * Handles the result of loading a fam profile after a corporate group invitation push. When the
 * observed LiveData emits a Resource with status 0, onChanged may fetch the profile photo through
 * SyncManager and broadcasts the invitation. For a push that is not yet device-acknowledged and is
 * marked visible, it also creates or refreshes one CORPORATE_GROUP_INVITATION entry and dispatches
 * it. Each emission whose status is not 4 posts a CorporateRequestObserverRemover to the main
 * thread with the same LiveData and this observer, so the observer detaches itself once the load
 * settles.
 */
package com.ixtevo.android.gcmmanager

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.gcm.processing.CorporateRequestObserverRemover
import app.util.CommonHelper
import com.ixtevo.android.models.common.NotificationType
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.notification.NotificationCorporateRequest
import com.ixtevo.android.notificationutility.NotificationData
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.utilities.InvitationHelper
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.volley.Resource
import java.util.Calendar

/**
 * Observes changes of Corporate Request
 */
class CorporateRequestObserver(
    private val context: Context,
    private val notification: PushNotification, private val resourceData: LiveData<Resource<FamProfile>>
) : Observer<Resource<FamProfile>> {
    override fun onChanged(resource: Resource<FamProfile>) {
        if (resource.status == 0) {
            val photoId = resource.data?.famPhotoID
            // An image request is queued only for a non-blank photo ID, and the sync starts right
            // after it so the queued request runs. A null or blank ID skips both steps.
            if (!photoId.isNullOrBlank()) {
                val syncManager = SyncManager.getInstance(context)
                InvitationHelper.requestProfileImage(syncManager, resource.data)
                syncManager.startSync()
            }
            // The broadcast puts famID in the ProfileID extra. Data is asserted non-null here, so
            // a status 0 resource without data throws before any notification work.
            FAMGCMProcessor.sendLocalBroadcast(context.applicationContext,
                    "onNewInvitationReceivedOrDenied", resource.data!!.famID)
            // A push already acknowledged by the device, or one that is not visible, gets no
            // in-app entry but still reaches the profile-changed toggle below.
            if (!notification.isDeviceAck) {
                val profile: FamProfile = resource.data
                if (notification.isVisibleInDevice) {
                    val request = NotificationCorporateRequest()
                    request.setNotification(context, profile)
                    // Reuse an existing corporate request entry for this fam, if any
                    var existing: NotificationData? = null
                    // The first of the owner's entries with the corporate invitation type is
                    // taken. Later matches are ignored.
                    for (item in NotificationManagerIxteVo.getInstance(context)
                        .queryNotificationsByOwner(profile.famID)) {
                        if (item.notificationType == NotificationType.CORPORATE_GROUP_INVITATION) {
                            existing = item
                            break
                        }
                    }
                    // An entry that already exists is overwritten in place, so repeated
                    // invitations from one fam leave a single entry. Otherwise a new entry keyed
                    // by famID and the push id is built.
                    val data = existing ?: NotificationData(profile.famID, notification.id)
                    // The timestamp comes from the push's createTime when it is present, and from
                    // the current clock when it is null.
                    data.updateFields(
                        if (notification.createTime != null) CommonHelper.getNotificationTimeMillis(notification)
                        else Calendar.getInstance().timeInMillis,
                        request.jSon, NotificationType.CORPORATE_GROUP_INVITATION, 6, "", "", profile.famID, ""
                    )
                    // On the update path the result is the entry's lastUpdateTime, and on the add
                    // path it is what addNotification returns. In either case -1 suppresses
                    // dispatch and the FAM_Request_Received broadcast.
                    val id = if (existing != null) {
                        NotificationManagerIxteVo.getInstance(context).updateNotification(data, false)
                        data.lastUpdateTime
                    } else {
                        NotificationManagerIxteVo.getInstance(context).addNotification(data)
                    }
                    if (id != -1L) {
                        // A one-item list is built because dispatchNotifications takes a list.
                        val notificationList = CommonHelper.createSingletonNotificationList(data)
                        NotificationManagerIxteVo.getInstance(context).dispatchNotifications(notificationList)
                        val intent = Intent("FAM_Request_Received")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }
                }
            }
            // This runs for every status 0 result, whether or not a notification was created.
            FnfRepository.toggleFamProfileChanged(context)
        }

        /** The sync operation has finished its job.
        So its time to execute CorporateRequestObserverRemover    */
        if (resource.status != 4) {
            // The remover is posted rather than run inline, so detaching happens on a later
            // main-thread turn and not inside this callback.
            AppExecutors.getInstance().mainThread.execute(
                CorporateRequestObserverRemover(
                    resourceData,
                    this
                )
            )
        }
    }
}
