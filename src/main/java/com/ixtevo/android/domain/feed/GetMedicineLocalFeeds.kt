/*
 * Returns the missed-medication feed from the repository, but at most once per day, judged by the
 * repository's last feed date.
 */
package com.ixtevo.android.domain.feed

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.feed.FeedRepo
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.utilities.DateUtils
import kotlinx.coroutines.withContext

class GetMedicineLocalFeeds(val feedRepo: FeedRepo) : UseCase<String, ProfileFeed?>() {

    override suspend fun execute(param: String): ProfileFeed? {
        return withContext(AppDispatcher.ioDispatcher) {
            // A null date skips the today check and falls through to the repository query.
            val lastFeedDate = feedRepo.getLastFeedDate()
            // Skip when the last feed date is today
            if (lastFeedDate != null && DateUtils.isToday(lastFeedDate)) {
                return@withContext null
            }
            // The repository result is returned as is, so it may itself be null.
            feedRepo.getMissedMedicationFeed()
        }
    }
}
