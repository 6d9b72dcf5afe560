/*
 * Records a REACHED interaction offline for each owner-public feed in the range of currently
 * visible list positions. The visible pair gives the first and last index, and the repository
 * queues each hit on the IO dispatcher.
 */
package com.ixtevo.android.domain.feed

import com.ixtevo.android.controlers.isOwnerPublicFeed
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.common.UserInteraction
import com.ixtevo.android.repository.InteractionStatsRepository
import kotlinx.coroutines.withContext

class SendFeedReached(private val repository: InteractionStatsRepository): UseCase<ParamSendFeedReached, Results<Boolean>>(){

    override suspend fun execute(parameters: ParamSendFeedReached): Results<Boolean> =
        withContext(AppDispatcher.ioDispatcher) {
            run {
                val start: Int
                var end: Int

                start = parameters.visiblePositions.first
                // A second value of -1 means one item is visible: (4, -1) becomes the range 4..4.
                end = if (parameters.visiblePositions.second == -1)
                    parameters.visiblePositions.first
                else
                    parameters.visiblePositions.second

                // Only the upper bounds are checked; if either index is past the list end, nothing
                // is sent.
                if (start < parameters.feedList.size && end < parameters.feedList.size) {
                    // subList excludes its end index, so end+1 makes the last visible item part of
                    // the range, e.g. (2, 5) covers items 2 to 5.
                    val subSet = parameters.feedList.subList(start, end+1)
                    // Copying the view into a new ArrayList lets the loop run over its own list,
                    // not a live view of feedList.
                    val subInteractionToSend = ArrayList(subSet)
                    for (item in subInteractionToSend) {
                        if (isOwnerPublicFeed(item)) {
                            repository.addFeedHitOffline(item, UserInteraction.REACHED)
                        }
                    }
                }
                // Success(true) is returned whether or not any hit was recorded.
                Success(true)
            }

        }
}
