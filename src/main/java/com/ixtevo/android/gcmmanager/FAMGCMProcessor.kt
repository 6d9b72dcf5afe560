/*
 * Entry points that react to fam and corporate push notifications. Several process methods check
 * that the push is addressed to the current profile in GlobalCache and consult the local fam
 * tables through DBHelperFam. They then either acknowledge the push at once or build a fresh
 * FnfRepository and post a task to the main-thread executor. Module invitations instead send a
 * Volley request, and fam removal deletes synchronously inside runBlocking. sendLocalBroadcast is
 * the shared helper that the observers in this package also call to tell listeners which profile
 * changed.
 */
package com.ixtevo.android.gcmmanager

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.gcm.processing.CorporateRequestTask
import app.gcm.processing.CorporateResponseTask
import app.gcm.processing.FamModulesResponseListener
import app.gcm.processing.FamRequestDeniedTask
import app.gcm.processing.FamRequestResponseTask
import app.gcm.processing.FamRequestTask
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.dal.DBHelperProfileConnection
import com.ixtevo.android.domain.fam.DeleteFamUseCase
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.NotificationType
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.JsonRequestBuilder
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import kotlinx.coroutines.runBlocking

object FAMGCMProcessor {

    @JvmField
    val TAG: String = FAMGCMProcessor::class.java.simpleName

    /**
     * Sends a local broadcast whose action is the given string. For the six listed profile
     * actions, params[0] becomes the ProfileID extra, and OnPhotoChanged also puts params[1] into
     * PhotoData, so those actions need one or two params or indexing fails. Other actions go out
     * with no extras. For example, OnPhotoChanged with ("p1", "path") yields ProfileID=p1 and
     * PhotoData=path.
     */
    fun sendLocalBroadcast(
        context: Context,
        action: String,
        vararg params: String?
    ) {
        val broadCastIntent = Intent(action)
        if (action == "OnPhotoChanged"
            || action == "onFamMessageReceived" ||
            action == "onNewInvitationReceivedOrDenied" ||
            action == "onNewFamConnected"
            || action == "OnNewFamSilentConnected" || action == "onFamRemoved"
        ) {
            broadCastIntent.putExtra("ProfileID", params[0])
        }
        if (action == "OnPhotoChanged") {
            broadCastIntent.putExtra("PhotoData", params[1])
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadCastIntent)
    }

    /*
     *	Build FamProfile Instance from Profile and Push Notif params
     */
    fun buildFamProfile(
        profile: Profile,
        pushBody: PushNotification
    ): FamProfile {
        // Pairs the local profile's ID with the push body's ProfileID, in the same argument order
        // processFamRemoved uses for the receiver and sender ids.
        val famProfile = FamProfile(profile.profileID, pushBody.body.ProfileID)
        // famType is derived from the push itself, not from any stored profile.
        famProfile.famType = BaseFragmentDagger_MembersInjector.getNotificationType(pushBody)
        return famProfile
    }

    /**
     * Processes the Corporate Request Push Notification.
     * @param context Application context
     * @param pushNotification Push Notification
     */
    fun processCorporateRequest(context: Context, pushNotification: PushNotification) {
        BaseFragmentDagger_MembersInjector.logInfo("EngagedCare", "$TAG processing corporate request ")
        // A new repository with new DB helpers is built for each push and is not kept between
        // calls.
        val fnfRepository = FnfRepository(
            context.applicationContext as Application, AppExecutors.getInstance(),
            DBHelperFam(context), DBHelperProfileConnection(context),
            VolleyRequestManager.getInstance(context), AppFileManager.getInstance(context)
        )
        // The task is posted, not run, so this method returns before any repository work starts.
        AppExecutors.getInstance().mainThread.execute(
            CorporateRequestTask(
                fnfRepository,
                pushNotification,
                context
            )
        )
    }

    /**
     * Processes the Corporate Request Ack by other device
     *
     * @param pushNotification Push Notification
     */
    fun processCorporateResponse(context: Context, pushNotification: PushNotification) {
        BaseFragmentDagger_MembersInjector.logInfo("EngagedCare", "$TAG processing corporate request ack")
        val senderProfileId = pushNotification.senderProfileID
        val receiverProfileID = pushNotification.receiverProfileID
        val parentId = pushNotification.body.ParentID
        val currentProfile = GlobalCache.getInstance(context).currentProfile
        // A push for another profile, or one that arrives when there is no current profile, is
        // dropped with only a log line and is not acknowledged.
        if (currentProfile == null || currentProfile.profileID != receiverProfileID) {
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile gets null or this push is not for current profile ")
            return
        }

        // A null or blank sender ID returns before any database access.
        if (senderProfileId == null || senderProfileId.isBlank()) {
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "sender profile id found null for push id @${pushNotification.id}")
            return
        }

        // parentId is looked up below as the corporate group's fam ID, so a null or blank value
        // also returns early.
        if (parentId == null || parentId.isBlank()) {
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "sender group id found null for push id @${pushNotification.id}")
            return
        }
        val dbHelperFam = DBHelperFam(context)
        val corporateProfile = dbHelperFam.getProfileByFamId(parentId)
        // The sender's stored connection to the receiver decides whether a task is needed at all.
        val senderProfile = DBHelperFam(context).getProfileByProfileAndFamId(
            receiverProfileID,
            senderProfileId
        )
        // groupId is parentId only while the corporate profile is pending. Otherwise it is null,
        // and that null is what both the connection update and the task receive.
        val groupId = if (BaseFragmentDagger_MembersInjector.isPendingFam(corporateProfile)) parentId else null
        // A stored sender with status 3, which the log labels as already connected, only has its
        // connection's group ID updated and the push acknowledged. No task is posted in that case.
        if (senderProfile != null && senderProfile.status == 3) {
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "Already connected, update group id")
            dbHelperFam.updateProfileConnection(
                receiverProfileID, senderProfileId,
                groupId
            )
            // The ack is a new PushNotification that carries only the original id, the device-ack
            // flag and the member-added type.
            val ackNotification = PushNotification()
            ackNotification.id = pushNotification.id
            ackNotification.isDeviceAck = true
            ackNotification.notificationType = NotificationType.CORPORATE_GROUP_MEMBER_ADDED_ACK
            GCMHelper.acknowledgeNotification(context, ackNotification)
            return
        }
        // The same dbHelperFam used for the lookups above is passed on to the repository and the
        // task.
        val fnfRepository = FnfRepository(
            context.applicationContext as Application, AppExecutors.getInstance(),
            dbHelperFam, DBHelperProfileConnection(context),
            VolleyRequestManager.getInstance(context), AppFileManager.getInstance(context)
        )
        AppExecutors.getInstance().mainThread.execute(
            CorporateResponseTask(
                fnfRepository, pushNotification, context, corporateProfile,
                dbHelperFam, receiverProfileID, senderProfileId, groupId
            )
        )
    }

    /**
     * Processes the Fam Request Regarding Module Invitation
     */
    fun processFamModuleInvitation(context: Context, pushNotification: PushNotification) {
        BaseFragmentDagger_MembersInjector.logInfo("EngagedCare", "$TAG processing fam module invitation")
        // The requester profile is built from the push body, and a blank profileID ends processing
        // silently.
        val reqProfile = FamProfile(pushNotification.body)
        if (UtilCommon.isNullOrBlank(reqProfile.profileID)) {
            return
        }
        // actionKey keeps the requester's profileID for the response listener.
        val actionKey = reqProfile.profileID
        val currentProfile = GlobalCache.getInstance(context).currentProfile
        // famID is set to the current profile before serializing, so the JSON sent carries both
        // ids. A null current profile throws here.
        reqProfile.famID = currentProfile!!.profileID
        val requestData = reqProfile.getJSon()
        BaseFragmentDagger_MembersInjector.logDebug("Tag", "Module Request Received: $requestData")
        val volleyRequestManager = VolleyRequestManager.getInstance(context)
        val responseListener = FamModulesResponseListener(
            context,
            actionKey!!, pushNotification
        )
        val jsonRequestBuilder =
            JsonRequestBuilder(
                volleyRequestManager.appContext, "api/ProfileFamModules/GetProfileFamModulesByProfileID",
                requestData,
                responseListener
            )
        // The manager and builder reference each other, and the error listener is attached, before
        // send() is called.
        volleyRequestManager.requestBuilder = jsonRequestBuilder
        jsonRequestBuilder.requestManager = volleyRequestManager
        jsonRequestBuilder.errorListener = FamModuleInvitationErrorListener()
        jsonRequestBuilder.send()
    }

    /**
     * Processes the Fam Removed Push Notification.
     * @param context Application context
     * @param pushNotification Push Notification
     */
    fun processFamRemoved(
        context: Context,
        pushNotification: PushNotification,
        deleteFamUseCase: DeleteFamUseCase
    ) {
        // runBlocking holds the calling thread until the whole block, including the delete, has
        // returned.
        runBlocking {
            BaseFragmentDagger_MembersInjector.logInfo("EngagedCare", "$TAG processing fam removed")
            // The acknowledgement is sent before the delete, so it goes out even if the delete
            // throws.
            GCMHelper.acknowledgeNotificationById(context, pushNotification.id)
            val profileID = pushNotification.receiverProfileID
            val famId = pushNotification.senderProfileID
            BaseFragmentDagger_MembersInjector.logInfo("EngagedCare", "$TAG profile id @$profileID famID @$famId")
            // The receiver is this device's profile and the sender is the fam being removed.
            val fam = FamProfile(profileID, famId)
            deleteFamUseCase.execute(fam)
            // onFamRemoved carries famId as the ProfileID extra.
            sendLocalBroadcast(context, "onFamRemoved", famId)
            // After the local delete, the live feed is marked for refresh and the shared
            // profile-changed flag is toggled.
            FragmentLiveFeed.profileUpdated = true
            FnfRepository.toggleFamProfileChanged(context)
            // The resource string is only logged here.
            val message =
                context.resources.getString(R.string.str_successfully_removed_from_your_circle)
            BaseFragmentDagger_MembersInjector.logDebug(TAG, message)
        }
    }

    /**
     * Processes the Fam Request Push Notification.
     * @param context Application context
     * @param pushNotification Push Notification
     */
    fun processFamRequest(context: Context, pushNotification: PushNotification) {
        BaseFragmentDagger_MembersInjector.logInfo("EngagedCare", "$TAG processing fam request ")
        val fnfRepository = FnfRepository(
            context.applicationContext as Application, AppExecutors.getInstance(),
            DBHelperFam(context), DBHelperProfileConnection(context),
            VolleyRequestManager.getInstance(context), AppFileManager.getInstance(context)
        )
        AppExecutors.getInstance().mainThread.execute(
            FamRequestTask(
                fnfRepository,
                pushNotification,
                context
            )
        )
    }

    /**
     * Processes the Fam Request Denied Response Push Notification.
     * @param context Application context
     * @param pushBody Push Notification
     */
    fun processFamRequestDeniedResponse(context: Context, pushBody: PushNotification) {
        BaseFragmentDagger_MembersInjector.logDebug(TAG, "processing fam request denied response")
        val currentProfile = GlobalCache.getInstance(context).currentProfile
        // Only pushes addressed to the current profile go on. Others return without
        // acknowledgement.
        if (currentProfile == null || currentProfile.profileID != pushBody.receiverProfileID) {
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile not found")
            return
        }
        val senderProfileId = pushBody.senderProfileID
        val fnfRepository = FnfRepository(
            context.applicationContext as Application, AppExecutors.getInstance(),
            DBHelperFam(context), DBHelperProfileConnection(context),
            VolleyRequestManager.getInstance(context), AppFileManager.getInstance(context)
        )
        // The task gets the checked current profile, the sender ID and the raw push.
        AppExecutors.getInstance().mainThread.execute(
            FamRequestDeniedTask(
                fnfRepository, currentProfile,
                senderProfileId, context, pushBody
            )
        )
    }

    /**
     * Processes the Fam Request Ack by other device
     *
     * @param pushNotification Push Notification
     */
    fun processFamRequestResponse(context: Context, pushNotification: PushNotification) {
        BaseFragmentDagger_MembersInjector.logInfo("EngagedCare", "$TAG processing fam request ack")
        val senderProfileId = pushNotification.senderProfileID
        val receiverProfileID = pushNotification.receiverProfileID
        val currentProfile = GlobalCache.getInstance(context).currentProfile
        if (currentProfile == null || currentProfile.profileID != receiverProfileID) {
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile gets null or this push is not for current profile ")
            return
        }
        val senderProfile = DBHelperFam(context).getProfileByProfileAndFamId(
            receiverProfileID,
            senderProfileId
        )
        // A sender already at status 3 short-circuits: the push is acknowledged with
        // FAM_REQUEST_ACK and no task is posted for it.
        if (senderProfile != null && senderProfile.status == 3) {
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "Already connected, request @ fam request ack rejected")
            val ackNotification = PushNotification()
            ackNotification.id = pushNotification.id
            ackNotification.isDeviceAck = true
            ackNotification.notificationType = NotificationType.FAM_REQUEST_ACK
            GCMHelper.acknowledgeNotification(context, ackNotification)
            return
        }
        val fnfRepository = FnfRepository(
            context.applicationContext as Application, AppExecutors.getInstance(),
            DBHelperFam(context), DBHelperProfileConnection(context),
            VolleyRequestManager.getInstance(context), AppFileManager.getInstance(context)
        )
        // Otherwise a fresh repository is built and the response task is posted to the main
        // thread, as in the other request paths.
        AppExecutors.getInstance().mainThread.execute(
            FamRequestResponseTask(
                fnfRepository,
                pushNotification,
                context
            )
        )
    }
}
