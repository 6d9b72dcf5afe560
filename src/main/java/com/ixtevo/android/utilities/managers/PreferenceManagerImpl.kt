/*
 * Implements PreferenceManager by reading and writing key-value entries through
 * AppSettingDefaultValue.LanguageValueEnum helpers. It uses the Context given to the constructor,
 * except for the update-fam flag, which goes through IxteVoApplication.appContext. Some methods
 * switch to AppDispatcher.io with withContext before touching storage, and the rest run on
 * whatever dispatcher the caller is on. The participated challenge list is kept as one
 * comma-joined string: addParticipatedChallenge extends it and getParticipatedChallengeList turns
 * it back into a list, so both must agree on that format.
 */
package com.ixtevo.android.utilities.managers

import android.content.Context
import com.ixtevo.android.IxteVoApplication
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.UtilCommon
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.withContext

class PreferenceManagerImpl(val context: Context) : PreferenceManager {

    override suspend fun showUserAppReleaseInfoUpdate(showInfo: Boolean) {
        withContext(AppDispatcher.io) {
            AppSettingDefaultValue.LanguageValueEnum.putBooleanPreference(
                context, "App_Data",
                "com.ixteVo.spKeys.showUserAppReleaseInfo", showInfo
            )
        }
    }

    override suspend fun showToUserAppReleaseInfo(): Boolean {
        return withContext(AppDispatcher.io) {
            AppSettingDefaultValue.LanguageValueEnum.getBooleanPreference(
                context,
                "App_Data", "com.ixteVo.spKeys.showUserAppReleaseInfo",
                false
            )
        }
    }

    /**
     * Writes the Int widened to a Long, without switching to AppDispatcher.io;
     * getLastUpdatedAppVersion narrows it back, so 42 is stored as 42L and read as 42.
     */
    override suspend fun setLastUpdatedAppVersion(newVersion: Int) {
        AppSettingDefaultValue.LanguageValueEnum.putLongPreference(
            context, "App_Data",
            "com.ixteVo.spKeys.lastUpdatedAppVersion", newVersion.toLong()
        )
    }

    override suspend fun getLastUpdatedAppVersion(): Int {
        return withContext(AppDispatcher.io) {
            // Falls back to -1 when no version has been saved, and toInt keeps that as -1.
            AppSettingDefaultValue.LanguageValueEnum.getLongPreference(
                context, "App_Data",
                "com.ixteVo.spKeys.lastUpdatedAppVersion", -1
            ).toInt()
        }
    }

    /**
     * Reads through IxteVoApplication.appContext rather than the constructor context, with false
     * as the default when the key is absent.
     */
    override suspend fun getUpdateFamData(): Boolean {
        return AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(
            IxteVoApplication.appContext,
            "com.ixteVo.spKeys.updateFamData", false
        )
    }

    override suspend fun resetUpdateFamData() {
        // Stores false rather than removing the key, so getUpdateFamData reads false afterwards in
        // either case.
        AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(
            IxteVoApplication.appContext,
            "com.ixteVo.spKeys.updateFamData", false
        )
    }

    override suspend fun getParticipatedChallengeList(): ArrayList<String> {
        return withContext(AppDispatcher.io) {
            UtilCommon.getArrayListFromComaString(
                AppSettingDefaultValue.LanguageValueEnum.getDefaultString(
                    context,
                    "com.ixteVo.spKeys.participatedChallengeList", ""
                )
            )
        }
    }

    override suspend fun addParticipatedChallenge(key: String) {
        var newList = key

        // The read and the write both happen on the caller's dispatcher. For example, a stored
        // "a,b" with key "c" writes "a,b,c", while key "b" rewrites "a,b" unchanged.
        val readValue =
            AppSettingDefaultValue.LanguageValueEnum.getDefaultString(
                context, "com.ixteVo.spKeys.participatedChallengeList", ""
            )
        if (!readValue.isNullOrBlank()) {
            // Appends only when key is not already one of the stored entries. A blank or missing
            // value leaves the list as key alone.
            if (!UtilCommon.getArrayListFromComaString(readValue).contains(key)) {
                newList = "$readValue,$key"
            } else {
                newList = readValue
            }
        }
        AppSettingDefaultValue.LanguageValueEnum.putDefaultString(
            context, "com.ixteVo.spKeys.participatedChallengeList", newList
        )
    }

    override suspend fun saveInvitationListProfileFeed(profileFeed: ProfileFeed) {
        return withContext(AppDispatcher.io) {
            // One fixed key holds the feed JSON, so each call replaces the previously saved
            // invitation list.
            AppSettingDefaultValue.LanguageValueEnum.putStringPreference(
                context,
                "InvitationListFeed", "_INVITATION_LIST_TILE",
                profileFeed.json
            )
        }
    }

    override suspend fun getMedicationFeedCrossTime(): Date? {
        return withContext(AppDispatcher.io) {
            val savedDate = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(
                context,
                "MisMedFeed", "_MISS_MED_DATE",
                ""
            )
            // An empty or missing entry yields null instead of passing a blank string to
            // DateUtils.parseLocalized.
            if (!savedDate.isNullOrBlank()) {
                DateUtils.parseLocalized(savedDate, "Default_yyyy-MM-dd")
            } else {
                null
            }
        }
    }

    override suspend fun setHideFeedInvitationTileDate(timeInMillis: Long) {
        return AppSettingDefaultValue.LanguageValueEnum.putDefaultLong(
            context, "HideFeedInvitationTileDate",
            timeInMillis
        )
    }

    override suspend fun getHideFeedInvitationTileDate(): Long {
        // Returns 0L when no time has been stored.
        return AppSettingDefaultValue.LanguageValueEnum.getDefaultLong(
            context, "HideFeedInvitationTileDate",
            0L
        )
    }

    override suspend fun aboutMeUpdateFeedEnabled(): Boolean {
        return withContext(AppDispatcher.io) {
            AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(
                context,
                "com.ixteVo.spKeys.updateAboutMeFeedJson", false
            )
        }
    }

    override suspend fun saveStatusPost(key: String, isEdit: Boolean, readData: String?) {
        withContext(AppDispatcher.io) {
            // Only new posts are written: with isEdit true the call does nothing, and a null
            // readData is passed through as is.
            if (!isEdit) {
                AppSettingDefaultValue.LanguageValueEnum.putStringPreference(
                    context,
                    "ProfileStatus",
                    key,
                    readData
                )
            }
        }
    }

}
