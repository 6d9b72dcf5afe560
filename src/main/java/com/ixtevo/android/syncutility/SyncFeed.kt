/*
 * Maps the server's reply to a queued feed sync item to status 1 (success) or 2 (server error),
 * storing it in sd.priority and returning it. Two types do extra work on success. "PostRemovePost"
 * removes the challenge named by the payload's referenceID from preferences, blocking the calling
 * thread until that suspend call ends. "PostEditProfileFeed" reads the reply as a ProfileFeed and
 * sends a local "OfflineFeedSync" broadcast. When their conditions are not met, control falls to
 * the generic path, which parses the reply again as Common.
 */
@file:JvmName("SyncFeed")

package com.ixtevo.android.syncutility

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.utilities.fromJson
import com.ixtevo.android.utilities.managers.PreferenceManagerImpl
import com.ixtevo.android.utilities.managers.removeChallenge
import kotlinx.coroutines.runBlocking

// Sync status: 1 = success, 2 = server error
fun handleFeedSyncResponse(
    context: Context,
    sd: SyncData,
    response: String
): Int {

    // ---- PostRemovePost ----
    if (sd.type == "PostRemovePost") {
        val commonModel = Common.getObjectFromJson(response)
        BaseFragmentDagger_MembersInjector.logDebug("SyncFeed", sd.type + "-> response: " + response)
        if (commonModel.isSuccess) {
            val feed = ProfileFeed.setJson(sd.payload)
            if (feed != null && commonModel.isSuccess) {
                val challengeId = feed.referenceID
                // A null or blank referenceID means there is no challenge to remove, so the item
                // goes to the generic path and is judged only by the reply's success flag.
                if (!challengeId.isNullOrBlank()) {
                    BaseFragmentDagger_MembersInjector.logDebug("SyncFeed", sd.type + "-> Success")
                    val appContext = context.applicationContext
                    val pm = PreferenceManagerImpl(appContext)
                    // runBlocking lets this non-suspending function call the suspend
                    // removeChallenge; the caller's thread waits until it completes.
                    runBlocking {
                        pm.removeChallenge(feed.referenceID!!)
                    }
                    sd.priority = 1
                    return sd.priority
                }
            }
        }
    }
    // ---- PostEditProfileFeed ----
    else if (sd.type == "PostEditProfileFeed") {
        // This branch reads the reply as ProfileFeed rather than Common, so success comes from
        // ProfileFeed's own isSuccess; on failure the generic path parses the same reply again as
        // Common.
        val commonModel = response.fromJson(ProfileFeed::class.java)
        BaseFragmentDagger_MembersInjector.logDebug("SyncFeed", sd.type + "-> response: " + response)
        if (commonModel.isSuccess) {
            // Receivers registered with LocalBroadcastManager for the "OfflineFeedSync" action in
            // this process get this intent, which carries no extras.
            val broadcastIntent = Intent("OfflineFeedSync")
            LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent)
            sd.priority = 1
            return sd.priority
        }
    }

    // ---- Generic fallback for all other Feed types ----
    val commonModel = Common.getObjectFromJson(response)
    if (commonModel.isSuccess) {
        BaseFragmentDagger_MembersInjector.logDebug("SyncFeed", sd.type + "-> Success")
        sd.priority = 1
    } else {
        BaseFragmentDagger_MembersInjector.logDebug("SyncFeed", sd.type + "->Server Error: " + commonModel.message)
        // The server's response code is stored in retryCount and its message in extraInfo, so the
        // failure reason stays with the item.
        sd.retryCount = commonModel.responseCode
        sd.extraInfo = commonModel.message
        sd.priority = 2
    }

    return sd.priority
}

/**
 * Exact match against sixteen type names; only PostRemovePost and PostEditProfileFeed get special
 * handling above.
 */
fun isFeedSyncType(typeID: String): Boolean {
    return typeID == "PostUpdateProfileFeed" ||
        typeID == "PostAddFeelingsInSolr" ||
        typeID == "PostUpdateFeelingsInSolr" ||
        typeID == "PostUpdateDynamicFeed" ||
        typeID == "PostRemovePost" ||
        typeID == "PostHidePost" ||
        typeID == "PostEditProfileFeed" ||
        typeID == "Sync_SaveUserInteractionWithPromotionalContent" ||
        typeID == "ActivateNextProfileFeed" ||
        typeID == "PostStepsPokeFeedback" ||
        typeID == "Sync_Save_Pin_Feed" ||
        typeID == "Sync_UnSave_Pin_Feed" ||
        typeID == "PostAddFeelingsSteps" ||
        typeID == "PostUndoFeelingsInSolr" ||
        typeID == "SyncPhotoChallengeAnnouncement" ||
        typeID == "SyncDeleteComment"
}
