/*
 * Finishes handling a corporate group acceptance once the fam profile load emits. On status 0 it
 * queues a StepsModuleAddTask on the disk executor and broadcasts either a visible or a silent
 * connection event. When the push is not device-acknowledged and the corporate profile passed in
 * is still pending, it also records a CORPORATE_GROUP_MEMBER_ADDED_ACK entry and appends its id to
 * a stored id list. Any status other than 4 posts CorporateResponseObserverRemover on the main
 * thread to detach this observer from resourceData.
 */
package com.ixtevo.android.gcmmanager

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.gcm.processing.CorporateResponseObserverRemover
import app.gcm.processing.StepsModuleAddTask
import app.util.CommonHelper
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.models.common.NotificationType
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.notification.NotificationCorporateInvitationAck
import com.ixtevo.android.notificationutility.NotificationData
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.volley.Resource

/**
 * The profile parameter is the corporate group's stored profile and is read only for the pending
 * check. groupId may be null, which is what FAMGCMProcessor passes when that profile is not
 * pending.
 */
class CorporateResponseObserver(
    private val notification: PushNotification,
    private val context: Context,
    private val profile: FamProfile?,//corporate famProfile
    private val dbHelperFam: DBHelperFam,
    private val groupId: String?,
    private val receiverProfileId: String?,
    private val senderProfileId: String?,
    private val resourceData: LiveData<Resource<FamProfile>>
) : Observer<Resource<FamProfile>> {
    override fun onChanged(resource: Resource<FamProfile>) {
        if (resource.status == 0) {
            // The steps task runs on the disk executor and is not awaited, so the broadcasts and
            // notification below go ahead immediately.
            AppExecutors.getInstance().diskIO.execute(
                StepsModuleAddTask(
                    dbHelperFam, groupId,
                    receiverProfileId, senderProfileId, context
                )
            )
            // Visible pushes announce onNewFamConnected and other pushes announce
            // OnNewFamSilentConnected. Both put famID in the ProfileID extra and throw if data is
            // null.
            if (notification.isVisibleInDevice) {
                FAMGCMProcessor.sendLocalBroadcast(
                    context.applicationContext, "onNewFamConnected",
                    resource.data!!.famID
                )
            } else {
                FAMGCMProcessor.sendLocalBroadcast(
                    context.applicationContext,
                    "OnNewFamSilentConnected", resource.data!!.famID
                )
            }
            // Both conditions must hold: a push already acknowledged by the device, or a corporate
            // profile that is no longer pending, adds no entry. The pending check reads the
            // constructor's profile, not the one just loaded.
            if (!notification.isDeviceAck && BaseFragmentDagger_MembersInjector.isPendingFam(profile)) {
                val fam = resource.data
                if (notification.isVisibleInDevice) {
                    val ack = NotificationCorporateInvitationAck()
                    ack.setNotification(context, fam!!.famPhoto, fam, notification)
                    // The title falls back to the literal Corporate group when the source profile
                    // info or its name is null or blank.
                    val name: String = if (notification.body.SourceProfileInfo != null
                        && !UtilCommon.isNullOrBlank(notification.body.SourceProfileInfo.name)
                    ) {
                        notification.body.SourceProfileInfo.name
                    } else {
                        "Corporate group"
                    }
                    // Unlike the invitation path, a fresh entry is always added here and no
                    // existing entry is looked up.
                    val data = NotificationData(fam.famID, notification.id)
                    data.updateFields(
                        if (notification.createTime != null) CommonHelper.getNotificationTimeMillis(notification)
                        else System.currentTimeMillis(),
                        ack.jSon, NotificationType.CORPORATE_GROUP_MEMBER_ADDED_ACK, 6, name, "", fam.famID, ""
                    )
                    val id = NotificationManagerIxteVo.getInstance(context).addNotification(data)
                    if (id != -1L) {
                        // saveAndGetList returns a mutable id list for this key. The new id is
                        // appended and the joined list is written back under the same key, so the
                        // key gathers ids across pushes.
                        val notificationIds = CommonHelper.saveAndGetList(
                            context, CommonHelper.createSingletonNotificationList(data), context,
                            "ixteVo.utility.managers.CustomNotificationManager.SP_KEY_IN_APP_CORPORATE_INVITE_ACK_NOTIFICATION",
                            null
                        )
                        notificationIds.add("$id")
                        AppSettingDefaultValue.LanguageValueEnum.putDefaultString(
                            context,
                            "ixteVo.utility.managers.CustomNotificationManager.SP_KEY_IN_APP_CORPORATE_INVITE_ACK_NOTIFICATION",
                            UtilCommon.joinStrings(notificationIds, false)
                        )
                    }
                }
            }
            // This toggle runs for every status 0 result, including silent and
            // already-acknowledged pushes.
            FnfRepository.toggleFamProfileChanged(context)
        }

        /** The sync operation has finished its job.
        So its time to execute CorporateResponseObserverRemover    */
        if (resource.status != 4) {
            AppExecutors.getInstance().mainThread.execute(
                CorporateResponseObserverRemover(
                    resourceData,
                    this
                )
            )
        }
    }
}
