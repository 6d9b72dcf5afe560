/*
 * Writes a profile's feed list to a per-profile cache file on the IO dispatcher, or deletes that
 * file when the list is empty. Only the first 30 entries are considered, and local feeds and feeds
 * without an id are dropped before serializing with ProfileFeed.getJson and storing through
 * AppFileManager.
 */
package com.ixtevo.android.domain.feed

import com.ixtevo.android.controlers.logDebug
import com.ixtevo.android.controlers.logDebugException
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppFileManager
import kotlinx.coroutines.withContext

class SaveFeedsToCache constructor(
    private val fileManager: AppFileManager
) : UseCase<ParamSaveFeedsToCache,Results<Boolean?>>(){

    override suspend fun execute(parameters: ParamSaveFeedsToCache): Results<Boolean?> =
        withContext(AppDispatcher.ioDispatcher){
            run {
                // An empty list means nothing should be cached, so the stale file for this profile
                // is removed rather than overwritten.
                if (parameters.feeds.isEmpty()) {
                    //delete cache
                    val pid = parameters.profileID
                    if (fileManager.getFeedTextFile(pid).exists()) {
                        fileManager.getFeedTextFile(pid).delete()
                    }
                    logDebug("FragmentLiveFeed","feed cache deleted")
                } else {
                    val subfeeds = ArrayList<ProfileFeed>()
                    //only top 30 feeds required for cache
                    val feedsSize =  if(parameters.feeds.size>30) 30 else parameters.feeds.size
                    for (i in 0 until feedsSize) {
                        try {
                            // Local feeds and those with a blank id are skipped, so fewer than 30
                            // feeds can be saved.
                            if (!parameters.feeds[i].isLocalFeed && !UtilCommon.isNullOrBlank(parameters.feeds[i].profileFeedId)) {
                                subfeeds.add(parameters.feeds[i])
                            }
                        } catch (ex: Exception) {
                            // A failing entry is only logged and the loop moves on to the next
                            // position.
                            logDebugException("SaveFeedsToCache", ex)
                        }
                    }
                    val text = ProfileFeed.getJson(subfeeds)
                    fileManager.saveFeedText(parameters.profileID, text)
                    logDebug("FragmentLiveFeed","feed cache saved")
                }
                // Both branches return Success(true); no failure result is produced here.
                Success(true)
            }
        }

}
