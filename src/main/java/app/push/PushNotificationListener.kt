/*
 * Handles the server's response listing pending push notifications. It parses the JSON, checks
 * each notification against the signed-in profile and, for some types, the sender's connection,
 * then hands the ones that pass to a handler chosen by notification type. The sendAck flag only
 * controls whether a notification is dispatched; this file acknowledges directly only for types 24
 * and 31. Some handlers run inline, while others are posted to the main-thread executor or
 * launched as coroutines in the service scope, so the loop does not wait for them. On every path,
 * the finally block completes the wakeful intent that started the work.
 */
package app.push

import android.content.Intent
import androidx.legacy.content.WakefulBroadcastReceiver
import com.android.volley.Response
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import app.gcm.processing.AboutMeUpdateTask
import app.gcm.processing.FamContactUpdateTask
import app.gcm.processing.FamNameUpdateTask
import app.gcm.processing.FamPhotoUpdateTask
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.dal.DBHelperProfileConnection
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.gcmmanager.AppGCMProcessor
import com.ixtevo.android.gcmmanager.FAMGCMProcessor
import com.ixtevo.android.gcmmanager.GCMFeelingProcessor
import com.ixtevo.android.gcmmanager.GCMHealthProcessor
import com.ixtevo.android.gcmmanager.GCMHelper
import com.ixtevo.android.gcmmanager.MedicationGCMProcessor
import com.ixtevo.android.gcmmanager.ProfileGCMProcessor
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.PushNotifications
import com.ixtevo.android.services.GarminIntentService
import com.ixtevo.android.services.NotificationSyncService
import com.ixtevo.android.services.ConnectCorporateGroupMembersStep
import com.ixtevo.android.services.CorporateGroupMemberLeftStep
import com.ixtevo.android.services.ProcessCorporateWinningNotificationStep
import com.ixtevo.android.services.ProcessStatusRejectedNotificationStep
import com.ixtevo.android.services.RemoveFromCorporateGroupStep
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.FeelingDownloadHelper
import com.ixtevo.android.utilities.UtilCommon
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Created for one request with the service, which supplies the tag, scope, profile and use cases,
 * and with the intent whose wake lock must be released once the response is handled.
 */
class PushNotificationListener(val service: NotificationSyncService, val intent: Intent?) : Response.Listener<Any?> {

    /**
     * Runs once per response, and any exception propagates to the caller only after the finally
     * block has completed the intent.
     */
    override fun onResponse(res: Any?) {
        try {
        // The cast throws if the response is not a String, including when it is null, and the
        // finally block still runs.
        val responseStr: String = res as String
        // The raw response is logged before parsing, so it is recorded even when parsing fails.
        BaseFragmentDagger_MembersInjector.logDebug(service.tag, "getNotificationFromActivityServer: Res- $responseStr")

        // The whole batch is parsed at once, and isSuccess decides between dispatching the list
        // and only logging the server message.
        val pushNotifications = PushNotifications.getPushNotificationsFromJson(responseStr)

        if (pushNotifications.isSuccess) {
            // Declared once but reset to true at the start of each notification, so a rejected
            // notification does not affect the next one.
            var sendAck: Boolean
            // A null or empty list does nothing beyond completing the intent in the finally block.
            if (pushNotifications.pushNotificationList != null && pushNotifications.pushNotificationList.size > 0) {

                for (pushNotification in pushNotifications.pushNotificationList) {
                    sendAck = true
                    // Read from the cache on each pass rather than once for the batch, so every
                    // notification is checked against the profile cached at that moment.
                    val userProfile = GlobalCache.getInstance(service).currentProfile
                    // A notification is dropped whenever no profile is cached, resources are not
                    // loaded, or the logout-started setting is true; the else branch further down
                    // handles that case.
                    if (userProfile != null && BaseFragmentDagger_MembersInjector.isResourcesLoaded(service) &&
                            !AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(service, "com.ixteVo.spKeys.logoutStarted", false)) {
                        // Rejected only when both receiver ids are blank, so one set id is enough
                        // to pass this test.
                        if (UtilCommon.isNullOrBlank(pushNotification.receiverProfileID) && UtilCommon.isNullOrBlank(pushNotification.receiverSensitiveID)) {
                            BaseFragmentDagger_MembersInjector.logDebug(service.tag, String.format("ReceiverSensitiveID/ReceiverProfileID is not set in push: %s", pushNotification.id))
                            sendAck = false

                        } else if (userProfile.profileID != pushNotification.receiverProfileID) {
                            // Also reached when only receiverSensitiveID is set: receiverProfileID
                            // is then blank and differs from the signed-in profileID unless that
                            // is null too, so for example receiverProfileID null with
                            // receiverSensitiveID set is still dropped here.
                            BaseFragmentDagger_MembersInjector.logDebug(service.tag, String.format(Locale.ENGLISH
                                    , "ReceiverProfileID is not set in push: %s", pushNotification.id))

                            sendAck = false

                        } else if (pushNotification.notificationType == 26 || pushNotification.notificationType == 27 || pushNotification.notificationType == 25 || pushNotification.notificationType == 21 || pushNotification.notificationType == 30) {
                            // For types 21, 25, 26, 27 and 30, a non-blank source profile id in
                            // the body bypasses the sender checks below, and the notification goes
                            // on to dispatch.
                            if (pushNotification.body != null && pushNotification.body.SourceProfileInfo != null && !UtilCommon.isNullOrBlank(pushNotification.body.SourceProfileInfo.id)) {
                                sendAck = true
                                BaseFragmentDagger_MembersInjector.logDebug(service.tag, "skipped, this notification is for group content")
                            } else if (UtilCommon.isNullOrBlank(pushNotification.senderProfileID)) {
                                BaseFragmentDagger_MembersInjector.logDebug(service.tag, String.format(Locale.ENGLISH
                                        , "SenderProfileID is not set in push: %s with type: %d"
                                        , pushNotification.id, pushNotification.notificationType))
                                sendAck = false
                            } else {
                                // Looks up the sender in the receiver's circle; a missing row or
                                // any status other than exactly 3 drops the notification.
                                val profilesFam = DBHelperFam(service).getProfileByProfileAndFamId(pushNotification.receiverProfileID, pushNotification.senderProfileID)
                                if (profilesFam == null) {
                                    BaseFragmentDagger_MembersInjector.logDebug(service.tag, String.format(Locale.ENGLISH
                                            , "Sender is not a friend of mine in push %s", pushNotification.senderProfileID))
                                    sendAck = false
                                } else if (profilesFam.status != 3) {
                                    BaseFragmentDagger_MembersInjector.logDebug(service.tag, String.format(Locale.ENGLISH
                                            , "Sender is not connected yet in push %s", pushNotification.senderProfileID))
                                    sendAck = false
                                }
                            }
                        }
                    } else {
                        // no signed-in profile, resources not ready or logout in progress
                        sendAck = false
                    }

                    // An if-else chain on the type where the first match wins; a type with no
                    // branch is passed over without any action.
                    if (sendAck) {
                        if (1 == pushNotification.getNotificationType()) {
                            FAMGCMProcessor.processFamRequest(service, pushNotification)
                        } else if (2 == pushNotification.getNotificationType()) {
                            FAMGCMProcessor.processFamRequestResponse(service, pushNotification)
                        } else if (7 == pushNotification.getNotificationType()) {
                            FAMGCMProcessor.processFamModuleInvitation(service, pushNotification)
                        } else if (19 == pushNotification.getNotificationType()) {
                            // The !! throws if the service has no delete use case, which ends the
                            // rest of the batch, while the finally block still completes the
                            // intent.
                            FAMGCMProcessor.processFamRemoved(service, pushNotification, service.deleteFamUseCase!!)
                        } else if (20 == pushNotification.getNotificationType()) {
                            FAMGCMProcessor.processFamRequestDeniedResponse(service, pushNotification)
                        } else if (22 == pushNotification.getNotificationType()) {
                            ProfileGCMProcessor.processDependentProfileShared(service, pushNotification)
                        } else if (24 == pushNotification.getNotificationType()) {
                            BaseFragmentDagger_MembersInjector.logDebug("ProfileGCMProcessor", "processDependentProfileUnlinked started")
                            // Acknowledged here only when the local relation was deleted, so a
                            // failed delete leaves this notification unacknowledged.
                            if (ProfileGCMProcessor.deleteDependentRelation(service, pushNotification)) {
                                // ack if the data is deleted from local db
                                GCMHelper.acknowledgeNotificationById(service, pushNotification.id);
                            };
                        } else if (23 == pushNotification.getNotificationType()) {
                            ProfileGCMProcessor.processDependentProfileRemoved(service, pushNotification)
                        } else if (15 == pushNotification.getNotificationType()) {
                            // Throws if the service holds no profile, which stops processing of
                            // the remaining notifications in the batch.
                            val profile = service.profile!!
                            AppGCMProcessor.cleanAppOnPush(service, pushNotification, profile.SNSID)
                        } else if (21 == pushNotification.getNotificationType()) {
                            // Types 21, 25, 26 and 30 reach their handlers only after the sender
                            // checks above; the other types need only the receiver match.
                            MedicationGCMProcessor.processMissedMedication(service, pushNotification)
                        } else if (31 == pushNotification.getNotificationType()) {
                            // ignored, but acknowledged so that it leaves the server's pending list
                            GCMHelper.acknowledgeNotificationById(service, pushNotification.id)
                        } else if (pushNotification.notificationType in intArrayOf(18, 32, 33, 34, 35, 56)) {
                            // a circle member's photo, name, contact or about-me changed: the tasks the push handler runs
                            val profile = GlobalCache.getInstance(service).currentProfile!!
                            // A new repository is built for each such notification from the
                            // service's shared managers and database helpers.
                            val repository = FnfRepository(service.application, AppExecutors.getInstance(), DBHelperFam(service),
                                    DBHelperProfileConnection(service), VolleyRequestManager.getInstance(service), AppFileManager.getInstance(service))
                            // famProfile combines the cached profile with the push, and the photo,
                            // name and about-me tasks use it.
                            val famProfile = FAMGCMProcessor.buildFamProfile(profile, pushNotification)
                            // The when picks the task before posting: 18 gives the photo task, 32
                            // the name task and 56 the about-me task, while 33, 34 and 35 fall to
                            // the contact task, which takes the cached profile instead of
                            // famProfile. The task runs later on the main thread, possibly after
                            // this loop has moved on.
                            AppExecutors.getInstance().mainThread.execute(when (pushNotification.notificationType) {
                                18 -> FamPhotoUpdateTask(repository, famProfile, service, pushNotification)
                                32 -> FamNameUpdateTask(repository, famProfile, service, pushNotification)
                                56 -> AboutMeUpdateTask(repository, famProfile, service, pushNotification)
                                else -> FamContactUpdateTask(repository, profile, pushNotification, service)
                            })
                        } else if (30 == pushNotification.getNotificationType()) {
                            GCMHealthProcessor.handleStepRankPush(service, pushNotification)
                        } else if (38 == pushNotification.getNotificationType()) {
                            GCMHealthProcessor.handleActivityRankPush(service, pushNotification)
                        } else if (39 == pushNotification.getNotificationType()) {
                            GCMHealthProcessor.handleBadgePush(service, pushNotification)
                        } else if (44 == pushNotification.getNotificationType()) {
                            ProfileGCMProcessor.processProfileInCC(service, pushNotification)
                        } else if (40 == pushNotification.getNotificationType()) {
                            GCMHealthProcessor.handleAppreciationPush(service, pushNotification)
                        } else if (41 == pushNotification.getNotificationType()) {
                            GCMHealthProcessor.handleInspirationOnInactivityPush(service, pushNotification)
                        } else if (42 == pushNotification.getNotificationType() || 43 == pushNotification.getNotificationType()) {
                            // Types 42 and 43 share this handler, which receives the sender id and
                            // the push id for the step-data retrieval.
                            GarminIntentService.startRetrieveStepData(service, pushNotification.senderProfileID, pushNotification.id)
                        } else if (25 == pushNotification.getNotificationType()) {
                            GCMFeelingProcessor.handleFeedActionFeeling(service, pushNotification)
                        } else if (48 == pushNotification.getNotificationType()) {
                            // Only starts the download; saving and acknowledging happen in
                            // FeelingsOutlineListener when the outlines arrive.
                            FeelingDownloadHelper.subscribe(FeelingsOutlineListener(service, pushNotification)).fetchFeelingsOutlines()
                        } else if (52 == pushNotification.getNotificationType()) {
                            FAMGCMProcessor.processCorporateResponse(service, pushNotification)
                        } else if (51 == pushNotification.getNotificationType()) {
                            FAMGCMProcessor.processCorporateRequest(service, pushNotification)
                        } else if (49 == pushNotification.getNotificationType()) {
                            GCMFeelingProcessor.handleFamTag(service, pushNotification)
                        } else if (50 == pushNotification.getNotificationType()) {
                            GCMFeelingProcessor.handleFamTagWithCommenter(service, pushNotification)
                        } else if (26 == pushNotification.getNotificationType()) {
                            GCMFeelingProcessor.handleStatusUpdate(service, pushNotification)
                        } else if (54 == pushNotification.getNotificationType()) {
                            GCMHealthProcessor.handleCorporateChallengeAnnouncementPush(service, pushNotification)
                        } else if (55 == pushNotification.getNotificationType()) {
                            GCMHealthProcessor.handleCorporateChallengeWonPush(service, pushNotification)
                        } else if (59 == pushNotification.getNotificationType()) {
                            // These steps are launched in the service scope without waiting, so
                            // they may still be running after onResponse returns and the intent is
                            // completed.
                            service.scope.launch { ProcessCorporateWinningNotificationStep(service, pushNotification).run() }
                        } else if (53 == pushNotification.getNotificationType()) {
                            service.scope.launch { ConnectCorporateGroupMembersStep(service, pushNotification).run() }
                        } else if (58 == pushNotification.getNotificationType()) {
                            service.scope.launch { RemoveFromCorporateGroupStep(service, pushNotification).run() }
                        } else if (57 == pushNotification.getNotificationType()) {
                            service.scope.launch { CorporateGroupMemberLeftStep(service, pushNotification).run() }
                        } else if (60 == pushNotification.getNotificationType()) {
                            service.scope.launch { ProcessStatusRejectedNotificationStep(service, pushNotification).run() }
                        }
                    }
                }
            }
        } else {
            // On failure nothing is dispatched or acknowledged, and only the server's message is
            // logged.
            val message = pushNotifications.message;
            BaseFragmentDagger_MembersInjector.logDebug(service.tag,
                    "${service.tag} Error: $message")
        }
        } finally {
            // Releases the wake lock held for this intent on every path, including exceptions; a
            // null intent skips this step.
            if (intent != null) {
                WakefulBroadcastReceiver.completeWakefulIntent(intent)
            }
        }
    }
}
