/*
 * Assembles the initial feed list for the string param on the IO dispatcher. The order is a header
 * tile from FeedHelper.createLocalFeed, then the dynamic feeds from GetLocalFeeds, then the feeds
 * saved in the repo.
 */
package com.ixtevo.android.domain.feed

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.feed.FeedRepo
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.utilities.FeedHelper
import kotlinx.coroutines.withContext

class GetInitialFeeds(private val feedRepo: FeedRepo,
                       private val getLocalFeeds: GetLocalFeeds):
                       UseCase<String, ArrayList<ProfileFeed>>(){

    override suspend fun execute(param:String):  ArrayList<ProfileFeed>{
        return withContext(AppDispatcher.ioDispatcher){
            val aggregatedFeeds = arrayListOf<ProfileFeed>()
            //first get local saved feed
            val savedFeeds = feedRepo.getSavedFeeds(param)

            val header = FeedHelper.createLocalFeed(param)

            //get local dymanic feed
            val localFeeds = getLocalFeeds.execute(param)

            // The header always comes first; saved feeds are fetched first but appended last.
            aggregatedFeeds.add(header)

            aggregatedFeeds.addAll(localFeeds)

            aggregatedFeeds.addAll(savedFeeds)

            return@withContext aggregatedFeeds

        }
    }
}
