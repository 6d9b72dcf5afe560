/*
 * Receives Firebase Cloud Messaging data pushes, filters them, and routes each one by its numeric
 * type to a processor, a use case or a locally built notification. onCreate injects the use-case
 * fields through Dagger, and onMessageReceived then parses the JSON under the "default" data key
 * into a PushNotification. It drops the push if no profile is signed in, resources are not loaded,
 * logout has started, the receiver does not match, or a sender-gated type comes from an
 * unconnected sender. Fam profile updates are posted as tasks to the main-thread executor, each
 * with a newly built FnfRepository. Corporate use cases run later in the service-wide coroutine
 * scope.
 */
package com.ixtevo.android.services

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.ixtevo.android.IxteVoApplication
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.isResourcesLoaded
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logDebug
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logError
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.dal.DBHelperProfileConnection
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.fam.DeleteFamUseCase
import com.ixtevo.android.domain.fam.corporate.RemoveFromCorporateGroup
import com.ixtevo.android.domain.invitation.ConnectCorporateGroupMembers
import com.ixtevo.android.domain.invitation.CorporateGroupMemberLeft
import com.ixtevo.android.domain.invitation.ParamConnectCorporateGroupMembers
import com.ixtevo.android.domain.notification.notificationprocessors.ProcessCorporateWinningNotification
import com.ixtevo.android.domain.notification.notificationprocessors.ProcessStatusRejectedNotification
import com.ixtevo.android.gcmmanager.AppGCMProcessor
import com.ixtevo.android.gcmmanager.FAMGCMProcessor
import com.ixtevo.android.gcmmanager.GCMFeelingProcessor
import com.ixtevo.android.gcmmanager.GCMHealthProcessor
import com.ixtevo.android.gcmmanager.GCMHelper
import com.ixtevo.android.gcmmanager.MedicationGCMProcessor
import com.ixtevo.android.gcmmanager.ProfileGCMProcessor
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.home.FeedAction
import com.ixtevo.android.models.home.FeedContent
import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamInvitationStatus
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.notification.NotificationUpdateRequest
import com.ixtevo.android.models.notification.PromotionalContentInfo
import com.ixtevo.android.notificationutility.NotificationData
import com.ixtevo.android.notificationutility.NotificationHandler
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.FeelingDownloadHelper
import com.ixtevo.android.utilities.SNSRegistrationUtil
import com.ixtevo.android.utilities.UtilCommon.isNullOrBlank
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import app.push.FeelingsOutlineListener
import app.util.CommonHelper
import app.gcm.processing.AboutMeUpdateTask
import app.gcm.processing.FamContactUpdateTask
import app.gcm.processing.FamNameUpdateTask
import app.gcm.processing.FamPhotoUpdateTask
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Locale

class CCFirebaseMessagingService : FirebaseMessagingService(){

    /**
     * This is the parent Job of every coroutine launched from scope. As a plain Job, it is
     * cancelled when any child fails with an exception, and after that, launches in scope no
     * longer run.
     */
    val job = Job()
    /**
     * Coroutines for types 53 and 57–60 run on AppDispatcher.mainDispatcher. launch returns at
     * once, so onMessageReceived finishes before those use cases run.
     */
    val scope = CoroutineScope(AppDispatcher.mainDispatcher + job)

    companion object {
        // This resolves to "CCFirebaseMessagingService", which is 26 characters. That is over
        // Android's 23-character log tag limit, hence the LongLogTag suppression on
        // onMessageReceived.
        private val TAG = CCFirebaseMessagingService::class.java.simpleName
    }

    /**
     * Not called here. It is handed to FAMGCMProcessor.processFamRemoved for type 19.
     */
    @Inject
    lateinit var deleteFamUseCase: DeleteFamUseCase

    /**
     * Invoked as a function for type 53, with a ParamConnectCorporateGroupMembers built from the
     * receiver ID, sender ID and notification ID.
     */
    @Inject
    lateinit var connectCorporateGroupMembers :ConnectCorporateGroupMembers

    /**
     * Invoked with the whole notification for type 58.
     */
    @Inject
    lateinit var removeFromCorporateGroup:RemoveFromCorporateGroup

    /**
     * Invoked with the whole notification for type 59.
     */
    @Inject
    lateinit var processCorporateWinningNotification :ProcessCorporateWinningNotification

    /**
     * Invoked with the whole notification for type 57.
     */
    @Inject
    lateinit var corporateGroupMemberLeft :CorporateGroupMemberLeft

    /**
     * Invoked with the whole notification for type 60.
     */
    @Inject
    lateinit var processStatusRejectedNotification :ProcessStatusRejectedNotification

    override fun onCreate() {
        // Injection runs before super.onCreate, so all use-case fields are set before the Firebase
        // base class can deliver any callback.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    // FCM hands the device a new token: it becomes the profile's SNSID
    override fun onNewToken(token: String) {
        SNSRegistrationUtil.onNewToken(this, token)
    }

    // Builds the repository used by the fam profile update tasks
    private fun createFnfRepository(context: Context): FnfRepository {
        // FnfRepository takes an Application, so the app-wide context is cast to it.
        val application = context.applicationContext as Application
        // A new repository, with new DB helpers and singleton managers, is built for each update
        // push. None is cached on the service.
        return FnfRepository(application, AppExecutors.getInstance(), DBHelperFam(context),
                DBHelperProfileConnection(context), VolleyRequestManager.getInstance(context),
                AppFileManager.getInstance(context))
    }

    @SuppressLint("LongLogTag")
    override fun onMessageReceived(message: RemoteMessage) {
        // The sender field is only logged. Routing relies entirely on the data payload.
        val from = message.from!!
        logDebug(TAG, "From: $from")

        // A message whose data map is empty, such as a notification-only message, is ignored
        // without logging.
        if (!message.data.isEmpty()) {

            // The whole push arrives as one JSON string under the "default" key. The !! makes a
            // data map without that key throw here.
            val msgJson = message.data["default"]!!
            logDebug(TAG, "Message : $msgJson")

            // This context is used everywhere below. Branches whose processors need a non-null
            // Context unwrap it with !!, while the others pass it as is.
            val context = IxteVoApplication.appContext

            val notification = PushNotification.fromJson(msgJson)
            // The profile read here is used for the guards, the receiver match and the SNSID
            // passed to type 15.
            val currentProfile = GlobalCache.getInstance(context).currentProfile

            // Any one of the three conditions ends processing with no log and no acknowledgement.
            // The logout flag defaults to false when the preference was never written.
            if (currentProfile == null || !isResourcesLoaded(context) || AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(context, "com.ixteVo.spKeys.logoutStarted", false)) {
                return
            }

            // The push is dropped here only when both IDs are blank. If only the sensitive ID is
            // set, the next check still requires receiverProfileID to equal the current profile's
            // ID.
            if (isNullOrBlank(notification.receiverProfileID) && isNullOrBlank(notification.receiverSensitiveID)) {
                logDebug(TAG, String.format("ReceiverSensitiveID/ReceiverProfileID is not set in push: %s", notification.id))
                return
            }
            // Pushes for another profile on the same device are dropped. The test is string
            // equality, so a current ID of "A1" against a receiver of "a1" counts as a mismatch.
            if (currentProfile.profileID != notification.receiverProfileID) {
                logDebug(TAG, String.format(Locale.ENGLISH, "ReceiverProfileID is not set in push: %s", notification.id))
                return
            }

            // Only these five types are gated on the sender. For example, a type 26 push with
            // SourceProfileInfo.id set goes straight to dispatch, while one with a blank sender ID
            // is dropped.
            if (notification.notificationType == 26 || notification.notificationType == 27 || notification.notificationType == 25 || notification.notificationType == 21 || notification.notificationType == 30) {
                // these types need a connected sender, unless they come from group content
                val sourceProfileInfo = notification.body?.SourceProfileInfo
                // When the group-content ID is present, the sender lookup is skipped entirely and
                // control falls through to dispatch.
                if (sourceProfileInfo != null && !isNullOrBlank(sourceProfileInfo.id)) {
                    logDebug(TAG, "skipped, this notification is for group content")
                } else if (isNullOrBlank(notification.senderProfileID)) {
                    logDebug(TAG, String.format(Locale.ENGLISH, "SenderProfileID is not set in push: %s with type: %d", notification.id, notification.notificationType))
                    return
                } else {
                    // The fam row is looked up by the pair (receiver, sender). A missing row drops
                    // the push, and so does a row whose status is anything other than
                    // FamInvitationStatus.Connected.
                    val f = DBHelperFam(context)
                    var profile :FamProfile? = f.getProfileByProfileAndFamId(notification.receiverProfileID, notification.senderProfileID)
                    if (profile == null) {
                        logDebug(TAG, String.format(Locale.ENGLISH, "Sender is not a friend of mine in push %s", notification.senderProfileID))
                        return
                    } else if (profile.status != FamInvitationStatus.Connected) {
                        logDebug(TAG, String.format(Locale.ENGLISH, "Sender is not connected yet in push %s", notification.senderProfileID))
                        return
                    }
                }
            }

            logDebug(TAG, "Received notification: $msgJson")

            // Types without a branch, such as 45, go to the else branch. There they are shown
            // generically if they carry display text, or otherwise only logged.
            when (notification.notificationType) {
                1 -> FAMGCMProcessor.processFamRequest(context!!, notification)
                2 -> FAMGCMProcessor.processFamRequestResponse(context!!, notification)
                7 -> FAMGCMProcessor.processFamModuleInvitation(context!!, notification)
                // The current profile's SNSID is passed along with the push.
                15 -> AppGCMProcessor.cleanAppOnPush(context, notification, currentProfile.SNSID)
                18 -> {
                    val ctx = context!!
                    logDebug(FAMGCMProcessor.TAG, "Received Fam Photo Update request")
                    // The profile is read again from GlobalCache. If it has become null since the
                    // guard, nothing runs and nothing is acknowledged in this branch.
                    val myProfile = GlobalCache.getInstance(ctx).currentProfile
                    if (myProfile != null) {
                        // The fam profile is derived from the current profile plus the push
                        // fields. The task receives that derived profile, not the current profile.
                        val famProfile = FAMGCMProcessor.buildFamProfile(myProfile, notification)
                        val repository = createFnfRepository(ctx)
                        // The update observes live data, so it runs on the main thread; this
                        // method returns before the fam profile is written.
                        AppExecutors.getInstance().mainThread.execute(FamPhotoUpdateTask(repository, famProfile, ctx, notification))
                    }
                }
                // The injected delete use case is passed through, so this branch depends on
                // onCreate having run.
                19 -> FAMGCMProcessor.processFamRemoved(context!!, notification, deleteFamUseCase)
                20 -> FAMGCMProcessor.processFamRequestDeniedResponse(context!!, notification)
                21 -> MedicationGCMProcessor.processMissedMedication(context, notification)
                22 -> ProfileGCMProcessor.processDependentProfileShared(context, notification)
                23 -> ProfileGCMProcessor.processDependentProfileRemoved(context, notification)
                24 -> {
                    logDebug("ProfileGCMProcessor", "processDependentProfileUnlinked started")
                    // The push is acknowledged only when the relation delete reports true. A false
                    // result leaves it unacknowledged.
                    if (ProfileGCMProcessor.deleteDependentRelation(context, notification)) {
                        GCMHelper.acknowledgeNotificationById(context, notification.id)
                    }
                }

                25 -> GCMFeelingProcessor.handleFeedActionFeeling(context, notification)

                26 -> GCMFeelingProcessor.handleStatusUpdate(context, notification)

                // The stored notification is keyed by the body's OwnerID rather than the sender.
                // The push is acknowledged whether or not it is visible.
                27 -> {
                    val ctx = context!!
                    if (notification.isVisibleInDevice) {
                        val body = notification.body
                        // A type 27 push must carry a body, otherwise the !! throws before
                        // acknowledgement. SourceID becomes the notification's update key.
                        val updateRecipient = body!!.OwnerID
                        var notificationData = NotificationData(updateRecipient, notification.id)
                        notificationData.update = body.SourceID

                        // The body fields are copied one to one into a Feelings object.
                        // setUpdateNotification then wraps it together with BodyText, which serves
                        // as the action ID.
                        val feelings = Feelings()
                        feelings.feelingsType = body.FeelingsType
                        feelings.sourceID = body.SourceID
                        feelings.sourceIDType = body.SourceIDType
                        feelings.ownerID = body.OwnerID
                        feelings.targetProfileID = body.TargetProfileID
                        feelings.profileID = body.ProfileID
                        val updatesReq = NotificationUpdateRequest()
                        updatesReq.setUpdateNotification(feelings, body.BodyText)

                        logDebug("updateReq", "actionID - " + body.BodyText)
                        // A blank BodyText is only logged as an error. Processing continues, and
                        // the blank value is stored as the action ID.
                        if (isNullOrBlank(body.BodyText)) {
                            logError(FAMGCMProcessor.TAG, "actionID bodyText empty. STATUS_UPDATE_REQUEST pushNotification - " + notification.id)
                        }

                        // The push's createTime is preferred, converted to milliseconds by
                        // CommonHelper. If it is null, the receive time is used.
                        val pushNotificationTime = if (notification.createTime != null) CommonHelper.getNotificationTimeMillis(notification) else System.currentTimeMillis()
                        // The request JSON, the push type, BodyText and ProfileID go into the
                        // stored record. The remaining text fields are left empty.
                        notificationData.updateFields(pushNotificationTime, updatesReq.getJSon(), notification.notificationType,
                                2, body.BodyText, "", body.ProfileID, "")

                        var dih = NotificationManagerIxteVo.getInstance(ctx.applicationContext)
                        val tmp = ArrayList<NotificationData>()
                        // If addNotification returns -1L, nothing is dispatched. For any other
                        // value, say 57, lastUpdateTime becomes 57 and a one-item list is
                        // dispatched.
                        var nDataId = dih.addNotification(notificationData)
                        if (nDataId != -1L) {
                            notificationData.lastUpdateTime = nDataId
                            tmp.add(notificationData)
                            dih.dispatchNotifications(tmp)
                        }
                    }

                    // This sits outside the visibility check, so hidden type 27 pushes are still
                    // acknowledged.
                    GCMHelper.acknowledgeNotificationById(ctx, notification.id)
                }

                30 -> GCMHealthProcessor.handleStepRankPush(context, notification)

                31 -> {
                    // ignored, but acknowledged so that it leaves the server's pending list
                    GCMHelper.acknowledgeNotificationById(context, notification.id)
                }

                32 -> {
                    val ctx = context!!
                    logDebug(FAMGCMProcessor.TAG, "Received Fam Name Update request")
                    val myProfile = GlobalCache.getInstance(ctx).currentProfile
                    if (myProfile != null) {
                        val famProfile = FAMGCMProcessor.buildFamProfile(myProfile, notification)
                        val repository = createFnfRepository(ctx)
                        // This follows the same path as type 18, but posts FamNameUpdateTask
                        // instead.
                        AppExecutors.getInstance().mainThread.execute(FamNameUpdateTask(repository, famProfile, ctx, notification))
                    }
                }
                // These three types share one path. The contact task gets the current profile
                // itself rather than a fam profile built from the push.
                33,
                34,
                35 -> {
                    val ctx = context!!
                    logDebug(FAMGCMProcessor.TAG, "Received Fam contact Update request")
                    val myProfile = GlobalCache.getInstance(ctx).currentProfile
                    if (myProfile != null) {
                        val repository = createFnfRepository(ctx)
                        AppExecutors.getInstance().mainThread.execute(FamContactUpdateTask(repository, myProfile, notification, ctx))
                    }
                }
                38 -> GCMHealthProcessor.handleActivityRankPush(context, notification)

                39 -> GCMHealthProcessor.handleBadgePush(context, notification)

                40 -> GCMHealthProcessor.handleAppreciationPush(context, notification)

                41 -> GCMHealthProcessor.handleInspirationOnInactivityPush(context, notification)

                // Both types start step-data retrieval, passing the sender's profile ID and the
                // notification ID.
                42,
                43 -> GarminIntentService.startRetrieveStepData(context, notification.senderProfileID, notification.id)
                44 -> ProfileGCMProcessor.processProfileInCC(context, notification)
                46 -> {
                    val id = notification.id
                    val body = notification.body
                    // When the body is null, both bodyTxt and logId fall back to "". Note that the
                    // local body is never read afterwards.
                    val bodyTxt = if (notification.body == null) "" else notification.body!!.BodyText
                    val actionText = notification.displayText
                    val logId = if (notification.body == null) "" else notification.body!!.SourceID

                    if (notification.isVisibleInDevice) {
                        val tmp = ArrayList<NotificationData>()
                        val profileId = notification.senderProfileID
                        val dataNT = NotificationData(profileId, notification.id)
                        val nh = NotificationHandler(context)
                        val post = ProfileFeed()
                        // The log ID is set on the feed post and then read back through
                        // TimeLineLogID to become the notification's update key.
                        post.timeLineLogID = logId
                        dataNT.update = post.TimeLineLogID
                        // The post carries exactly one FeedContent. Its action button text is
                        // displayText and its action ID is the body text.
                        val feedContentList = ArrayList<FeedContent>()
                        val content = FeedContent()
                        val action = FeedAction()
                        content.Action = action
                        action.ActionBtnText = actionText
                        action.ActionID = bodyTxt
                        feedContentList.add(content)
                        post.feedContents = feedContentList
                        post.sourceProfileID = profileId
                        post.targetProfileID = notification.receiverProfileID
                        dataNT.updateFields(System.currentTimeMillis(), post.getJSon(), notification.notificationType,
                                5, "", notification.displayText, notification.senderProfileID, notification.receiverProfileID)
                        tmp.add(dataNT)
                        // The same NotificationData is stored and then shown. Its time is always
                        // the receive time, unlike type 27, which prefers createTime.
                        NotificationManagerIxteVo.getInstance(context).addNotification(dataNT)
                        nh.showOnNotificationBar(tmp)
                        GCMHelper.acknowledgeNotificationById(context, id)
                    } else {
                        // Silent pushes are only logged. They are neither stored, shown nor
                        // acknowledged.
                        logDebug("DynamicNotificationHandler", "Silent notification received with id: " + id)
                    }
                }
                // Promotional pushes are shown and acknowledged, but they are not written through
                // NotificationManagerIxteVo.
                47 -> {
                    val tmp = ArrayList<NotificationData>()
                    val nh = NotificationHandler(context)
                    val promotionalContentInfo = PromotionalContentInfo.setNotification(notification)
                    val nD = NotificationData(notification.senderProfileID, notification.id)
                    nD.updateFields(System.currentTimeMillis(), promotionalContentInfo.getJSon(), notification.notificationType, 5, "", "", "", "")
                    tmp.add(nD)
                    nh.showOnNotificationBar(tmp)
                    GCMHelper.acknowledgeNotificationById(context, notification.id)
                }
                // The listener is subscribed first and then the fetch starts. The results are
                // handled by FeelingsOutlineListener, not in this method.
                48 -> FeelingDownloadHelper.subscribe(FeelingsOutlineListener(context, notification))
                        .fetchFeelingsOutlines()
                49 -> GCMFeelingProcessor.handleFamTag(context, notification)
                50 -> GCMFeelingProcessor.handleFamTagWithCommenter(context, notification)
                51 -> FAMGCMProcessor.processCorporateRequest(context!!, notification)
                52 -> FAMGCMProcessor.processCorporateResponse(context!!, notification)
                // The use case runs after this method returns. Anything it throws is raised inside
                // the coroutine under job, not here.
                53 -> {
                    scope.launch {
                        connectCorporateGroupMembers(ParamConnectCorporateGroupMembers(notification.receiverProfileID,notification.senderProfileID,notification.id))
                    }
                }
                54 -> {
                    // Both the announcement and the won challenge pushes go to GCMHealthProcessor
                    // without any extra handling here.
                    GCMHealthProcessor.handleCorporateChallengeAnnouncementPush(context,notification)
                }
                55 -> {
                    GCMHealthProcessor.handleCorporateChallengeWonPush(context,notification)
                }
                56 -> {
                    val ctx = context!!
                    logDebug(FAMGCMProcessor.TAG, "Received processFamAboutMeUpdate request")
                    val myProfile = GlobalCache.getInstance(ctx).currentProfile
                    if (myProfile != null) {
                        val famProfile = FAMGCMProcessor.buildFamProfile(myProfile, notification)
                        val repository = createFnfRepository(ctx)
                        // This follows the same path as type 18, but posts AboutMeUpdateTask.
                        AppExecutors.getInstance().mainThread.execute(AboutMeUpdateTask(repository, famProfile, ctx, notification))
                    }
                }
                57 -> {
                    scope.launch {
                        // This branch and the three after it pass the whole notification to their
                        // use case on scope.
                        corporateGroupMemberLeft(notification)
                    }
                }
                58 -> {
                    scope.launch {
                        removeFromCorporateGroup(notification)
                    }
                }
                59 -> {
                   scope.launch {
                       processCorporateWinningNotification(notification)
                   }
                }
                60 -> {
                    scope.launch {
                        processStatusRejectedNotification(notification)
                    }
                }

                else -> if (!isNullOrBlank(notification.displayText)) {

                    // This fallback runs only when displayText is non-blank.
                    val tmp = ArrayList<NotificationData>()
                    val nh = NotificationHandler(context)
                    // If the promotional info resolves to type 47, the push is re-typed to 47 and
                    // stored with the promotional JSON. Otherwise the raw notification JSON is
                    // kept under its original type.
                    val promotionalContentInfo_dynamic = PromotionalContentInfo.setNotification(notification)

                    if (promotionalContentInfo_dynamic.notificationType == 47) {
                        notification.notificationType = 47

                        val nD = NotificationData(notification.senderProfileID, notification.id)
                        nD.updateFields(System.currentTimeMillis(), promotionalContentInfo_dynamic.getJSon(), notification.notificationType, 5, "", "", "", "")
                        tmp.add(nD)
                        nh.showOnNotificationBar(tmp)
                    } else {
                        val nD = NotificationData(notification.senderProfileID, notification.id)
                        nD.updateFields(System.currentTimeMillis(), notification.getJSon(), notification.notificationType, 5, "", "", "", "")
                        tmp.add(nD)
                        nh.showOnNotificationBar(tmp)
                    }
                    // Both sub-branches are acknowledged once the notification is shown.
                    GCMHelper.acknowledgeNotificationById(context, notification.id)

                } else {
                    // An unknown type with blank display text is logged with its raw JSON and left
                    // unacknowledged.
                    logError(TAG, "Unhandled notification.\n" + msgJson)
                }
            }
        }
    }
}
