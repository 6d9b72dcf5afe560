package com.ixtevo.android.controlers

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.ixtevo.android.controlers.home.statusshare.AudioContent
import com.ixtevo.android.controlers.home.statusshare.LocationContent
import com.ixtevo.android.controlers.home.statusshare.PhotoContent
import com.ixtevo.android.controlers.home.statusshare.StatusItemContent
import com.ixtevo.android.controlers.home.statusshare.TextContent
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.mycircle.ProfileStatusContent
import com.ixtevo.android.syncutility.SyncData
import com.ixtevo.android.utilities.CryptoUtil
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppFileManager
import java.security.GeneralSecurityException

// Top-level forms of some BaseFragmentDagger_MembersInjector helpers, for Kotlin callers that
// import them by name, plus the parts of it that read Kotlin models (status share contents and
// sync rows).

fun logDebug(tag: String?, message: String?) = BaseFragmentDagger_MembersInjector.logDebug(tag, message)

fun logDebugException(tag: String?, t: Throwable?) = BaseFragmentDagger_MembersInjector.logDebugException(tag, t)

fun isOwnerPublicFeed(feed: ProfileFeed?): Boolean = BaseFragmentDagger_MembersInjector.isOwnerPublicFeed(feed)

/**
 * True when a status share item holds something to post: text, a located place, or a photo or
 * audio with content or a local file.
 */
fun hasContentData(item: StatusItemContent?): Boolean = when (item) {
    is TextContent -> !UtilCommon.isNullOrBlank(item.text)
    is LocationContent -> !UtilCommon.isNullOrBlank(item.name) || item.latitude != 0.0 || item.longitude != 0.0
    is PhotoContent -> hasData(item.content)
    is AudioContent -> hasData(item.content)
    else -> false
}

private fun hasData(content: ProfileStatusContent): Boolean =
    !UtilCommon.isNullOrBlank(content.Content) || !UtilCommon.isNullOrBlank(content.contentJsonObj?.path)

/**
 * Reads a row selected with BaseFragmentDagger_MembersInjector.getSyncColumns. As in
 * DALSyncHelper, createdAt carries the row id and priority the queue status; SyncHandler reads them
 * as sequence, queueStatus and dependencyId.
 */
fun cursorToSyncData(cursor: Cursor): SyncData =
    SyncData(cursor.getString(1), cursor.getString(3), cursor.getInt(2)).apply {
        createdAt = cursor.getLong(0)
        priority = cursor.getInt(4)
        sequence = createdAt
        queueStatus = priority
        dependencyId = cursor.getLong(5)
    }

/**
 * 1 when the server reports success. Otherwise the response code and message are kept on the row
 * and 2 is returned.
 */
fun handleCommonResponse(syncData: SyncData, responseJson: String?): Int {
    if (UtilCommon.isNullOrBlank(responseJson)) return 0
    val common = Common.getObjectFromJson(responseJson!!)
    if (common.isSuccess) {
        BaseFragmentDagger_MembersInjector.logDebug("SyncHandler", syncData.type + " is synced")
        return 1
    }
    syncData.retryCount = common.responseCode
    syncData.extraInfo = common.message
    syncData.priority = 2
    return 2
}

/**
 * Saves the photo returned for a circle member and points the member's row at the file.
 */
fun syncFamProfileImage(context: Context, syncData: SyncData, responseJson: String?): Int {
    if (UtilCommon.isNullOrBlank(responseJson)) return 0
    val fam: FamProfile = FamProfile.getFamProfileFromJson(responseJson) ?: return handleCommonResponse(syncData, responseJson)
    if (!fam.isSuccess) return handleCommonResponse(syncData, responseJson)
    if (!UtilCommon.isNullOrBlank(fam.FamPhoto)) {
        val file = AppFileManager.getInstance(context).saveProfileImage(fam.FamID, fam.FamPhoto)
        val helper = DBHelperFam(context)
        if (file != null && helper.openDatabase("writableDb")) {
            val values = ContentValues()
            values.put("FamPhoto", file.absolutePath)
            helper.database.update("FamProfile", values, "ProfileID=? AND FamID=?", arrayOf(fam.ProfileID, fam.FamID))
        }
    }
    return 1
}

/**
 * Replaces the queued status content with its file data, encrypted with the content key (opened
 * with the current profile's private key), or plain Base64 for a content without key.
 */
@Throws(GeneralSecurityException::class)
fun syncProfileStatusContent(context: Context, syncData: SyncData): Boolean {
    val content = ProfileStatusContent.fromJson(syncData.jsonData) ?: return false
    val wrappedKey = content.getEncKey()
    if (!UtilCommon.isNullOrBlank(wrappedKey)) {
        val privateKey = GlobalCache.getInstance(context).getCurrentProfile()?.getProfilePrivateKey() ?: return false
        content.setEncKey(CryptoUtil.decryptRsa(privateKey, wrappedKey))
    }
    content.loadContent()
    content.setEncKey(wrappedKey)
    syncData.jsonData = content.getJSon()
    return true
}
