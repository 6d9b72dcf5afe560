/*
 * Declares suspending feed calls: the last feed date, saved feeds per user, a Long tile age,
 * saving a date and an optional missed-medication feed.
 */
package com.ixtevo.android.data.feed

import com.ixtevo.android.models.home.ProfileFeed

import java.util.ArrayList
import java.util.Date

interface FeedRepo {
    suspend fun getLastFeedDate(): Date?
    suspend fun getSavedFeeds(userId: String?): ArrayList<ProfileFeed>
    suspend fun getInvitationTileAge():Long
    suspend fun saveFeedDate( date:Date)
    suspend fun getMissedMedicationFeed():ProfileFeed?

}
