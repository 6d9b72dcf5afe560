/*
 * Runnable that loads the stored profile feeds from the file manager. Only if there are entries
 * does it start UploadInteractionTask on the network executor, together with a new LiveResponse
 * that will carry the upload reply.
 */
package app.fam.repo

import com.ixtevo.android.models.common.Common
import com.ixtevo.android.repository.InteractionStatsRepository
import com.ixtevo.android.utilities.volley.LiveResponse

class LoadInteractionsTask (
    private val repository: InteractionStatsRepository
) : Runnable {
    override fun run() {
        val liveData = LiveResponse<Common>()
        // upload data if size > 0
        var profileFeeds = repository.fileManager.loadProfileFeeds()
        // With an empty list no request, observer or LiveResponse registration happens at all.
        if (profileFeeds.profileFeedList.size > 0) {
            repository.executors.networkIO.execute(
                UploadInteractionTask(
                    repository,
                    profileFeeds,
                    liveData
                )
            )
        }
    }
}
