/*
 * Declares the suspending local storage contract that FeedRepoImpl calls, with one function
 * matching each FeedRepo signature.
 */
package com.ixtevo.android.data.feed

import com.ixtevo.android.models.home.ProfileFeed

import java.util.ArrayList
import java.util.Date

interface LocalFeedDataSource {
    suspend fun getLastFeedDate(): Date?
    suspend fun getSavedFeeds(userId: String?): ArrayList<ProfileFeed>
    suspend fun getInvitationTileAge(): Long

    suspend fun saveFeedDate(date: Date)

    suspend fun getMissedMedicationFeed(): ProfileFeed?
}
