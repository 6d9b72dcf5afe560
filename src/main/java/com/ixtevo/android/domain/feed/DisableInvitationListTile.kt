/*
 * Saves the current UTC time as the feed date through the feed repo on the IO dispatcher. The
 * ProfileFeed param is never read, and the result is whatever saveFeedDate returns.
 */
package com.ixtevo.android.domain.feed

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.feed.FeedRepo
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.utilities.DateUtils
import kotlinx.coroutines.withContext

class DisableInvitationListTile (private val feedRepo: FeedRepo): UseCase<ProfileFeed, Any>(){

    override suspend fun execute(param:ProfileFeed):Any{
        return withContext(AppDispatcher.ioDispatcher){

            //todo need want completed event
           val lastFeedDate = DateUtils.getCurrentUTCTime()
           feedRepo.saveFeedDate(lastFeedDate)

        }

    }
}
