/*
 * Declares suspend accessors for persisted app flags, a stored app version, a participated
 * challenge list, feed tile data and status posts. PreferenceManagerImpl supplies the storage, and
 * every method is a suspend function, so callers invoke it from a coroutine.
 */
package com.ixtevo.android.utilities.managers

import com.ixtevo.android.models.home.ProfileFeed
import java.util.ArrayList
import java.util.Date

interface PreferenceManager {
    suspend fun showUserAppReleaseInfoUpdate(showInfo: Boolean)
    suspend fun showToUserAppReleaseInfo(): Boolean
    suspend fun setLastUpdatedAppVersion(newVersion: Int)
    suspend fun getLastUpdatedAppVersion(): Int
    suspend fun getUpdateFamData(): Boolean
    suspend fun resetUpdateFamData()
    suspend fun getParticipatedChallengeList(): ArrayList<String>
    suspend fun addParticipatedChallenge(key: String)
    suspend fun saveInvitationListProfileFeed(profileFeed: ProfileFeed)
    suspend fun getMedicationFeedCrossTime(): Date?
    suspend fun setHideFeedInvitationTileDate(timeInMillis: Long)
    suspend fun getHideFeedInvitationTileDate(): Long
    suspend fun aboutMeUpdateFeedEnabled(): Boolean
    suspend fun saveStatusPost(key: String, isEdit: Boolean, readData: String?)
}
