/*
 * Implements FeedRepo by passing each of its five calls to LocalFeedDataSource and returning the
 * result unchanged. getLastFeedDate, getSavedFeeds and getMissedMedicationFeed switch to
 * AppDispatcher.ioDispatcher through withContext and suspend until the local call finishes.
 * getInvitationTileAge and saveFeedDate run on the caller's context.
 */
package com.ixtevo.android.data.feed

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.models.home.ProfileFeed

import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.withContext

class FeedRepoImpl(
    private val localFeedDataSource: LocalFeedDataSource,
    private val remoteFeedDataSource: RemoteFeedDataSource
): FeedRepo {
    override suspend fun getLastFeedDate(): Date? {
        return withContext(AppDispatcher.ioDispatcher) {
            localFeedDataSource.getLastFeedDate()
        }
    }

    override suspend fun getSavedFeeds(userId: String?): ArrayList<ProfileFeed> {
        return withContext(AppDispatcher.ioDispatcher) {
            localFeedDataSource.getSavedFeeds(userId)
        }
    }

    override suspend fun getInvitationTileAge(): Long {
       return localFeedDataSource.getInvitationTileAge()
    }

    /**
     * Runs on the caller's context, and the local implementation only writes one preference value.
     */
    override suspend fun saveFeedDate(date: Date) {
        localFeedDataSource.saveFeedDate(date)
    }

    override suspend fun getMissedMedicationFeed(): ProfileFeed? {
        return withContext(AppDispatcher.ioDispatcher) {
            localFeedDataSource.getMissedMedicationFeed()
        }
    }
}
