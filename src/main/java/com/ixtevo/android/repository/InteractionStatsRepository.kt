package com.ixtevo.android.repository

import app.fam.repo.SaveInteractionTask
import com.ixtevo.android.models.common.UserInteraction
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.VolleyRequestManager

/**
 * Holds the executors that UploadInteractionObserver uses to clear stored interactions.
 */
class InteractionStatsRepository(
    val executors: AppExecutors,
    val fileManager: AppFileManager,
    val networkManager: VolleyRequestManager){

    companion object {
        val TAG = InteractionStatsRepository::class.java.simpleName
    }

    /**
     * Records the interaction in the interaction file on the disk executor, the same executor
     * ClearInteractionsTask runs on.
     */
    fun addFeedHitOffline(feed: ProfileFeed, interactionType: UserInteraction) {
        executors.diskIO.execute(SaveInteractionTask(feed, interactionType, this))
    }
}
