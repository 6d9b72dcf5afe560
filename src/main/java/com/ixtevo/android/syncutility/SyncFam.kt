/*
 * Turns the server's reply to a queued family sync item into a status that is stored in
 * sd.priority and returned: 1 for success, 2 for a server error. An "UpdateInteractionMode" item
 * whose reply succeeds and whose payload parses also gets its interaction mode written into the
 * local FamProfile table. Every other case, including that type when the reply fails or the
 * payload does not parse, falls through to a generic check of the reply's success flag.
 * isFamSyncType lists the type names this handler serves.
 */
@file:JvmName("SyncFam")

package com.ixtevo.android.syncutility

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.dal.ddl.DBCommon
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.mycircle.FamProfile

// Sync status: 1 = success, 2 = server error
fun handleFamSyncResponse(
    context: Context,
    sd: SyncData,
    response: String
): Int {

    // ---- UpdateInteractionMode ----
    if (sd.type == "UpdateInteractionMode") {
        val commonModel = Common.getObjectFromJson(response)

        BaseFragmentDagger_MembersInjector.logDebug("SyncFam", sd.type + " -> request: " + sd.payload)
        BaseFragmentDagger_MembersInjector.logDebug("SyncFam", sd.type + " -> response: " + response)

        if (commonModel.isSuccess) {
            val profile = FamProfile.setJson(sd.payload)
            // If FamProfile.setJson returns null, the local update is skipped and control drops to
            // the generic path below, which parses the reply again.
            if (profile != null && commonModel.isSuccess) {
                BaseFragmentDagger_MembersInjector.logDebug("SyncFeed", sd.type + "-> Success")
                // Update the InteractionMode in the local DB directly
                val dbHelper = DBCommon.getDatabaseHelper(context)
                val profileId = profile.ProfileID
                val famId = profile.FamID
                val interactionMode = profile.interactionMode
                var db: SQLiteDatabase? = null
                // Opening the writable database may throw, and the error is only logged, so the
                // item still counts as a success with the local row left unchanged.
                try {
                    db = dbHelper.writableDatabase
                } catch (ex: Exception) {
                    BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex)
                }
                if (db != null) {
                    try {
                        val cv = ContentValues()
                        cv.put("InteractionMode", interactionMode)
                        // The row must match both ProfileID and FamID; if none matches, the update
                        // changes nothing and raises no error.
                        db.update(
                            "FamProfile",
                            cv,
                            "ProfileID=? AND FamID=?",
                            arrayOf(profileId, famId)
                        )
                    } catch (ex: Exception) {
                        BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex)
                    }
                }
                // Status 1 is returned even when the database could not be opened or the update
                // threw, because both errors are only logged.
                sd.priority = 1
                return sd.priority
            }
        }
    }

    // ---- Generic fallback for other FAM types ----
    val commonResponse = Common.getObjectFromJson(response)
    if (commonResponse.isSuccess) {
        BaseFragmentDagger_MembersInjector.logDebug("SyncFeed", sd.type + "-> Success")
        sd.priority = 1
    } else {
        BaseFragmentDagger_MembersInjector.logDebug("SyncFeed", sd.type + "-> Server Error: " + commonResponse.message)
        // The server's response code goes into retryCount and its message into extraInfo, so the
        // failure reason travels with the item.
        sd.retryCount = commonResponse.responseCode
        sd.extraInfo = commonResponse.message
        sd.priority = 2
    }

    return sd.priority
}

/**
 * Exact, case-sensitive match against four type names; any other string gives false.
 */
fun isFamSyncType(typeID: String): Boolean {
    return typeID == "GetFamListForSuggestion" ||
        typeID == "PostSendSuggestion" ||
        typeID == "DeleteFamProfileByHash" ||
        typeID == "UpdateInteractionMode"
}
