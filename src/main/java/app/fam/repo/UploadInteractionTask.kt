/*
 * Runnable that uploads a batch of stored interactions. It builds an UploadInteractionObserver for
 * the reply and posts ObserveResponseTask to the main thread to register that observer. It then
 * queues a UserInteractionUploadRequest that writes its result into the same LiveResponse.
 */
package app.fam.repo

import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.home.ProfileFeeds
import com.ixtevo.android.repository.InteractionStatsRepository
import com.ixtevo.android.repository.UploadInteractionObserver
import com.ixtevo.android.utilities.volley.LiveResponse
import com.ixtevo.android.utilities.volley.UserInteractionUploadRequest

class UploadInteractionTask (
    private val repository: InteractionStatsRepository,
    private val interactionData: ProfileFeeds,
    private val liveResponse: LiveResponse<Common>
    ) : Runnable {
    override fun run() {
        val observer = UploadInteractionObserver(liveResponse, repository)
        // Registration is posted rather than done here, because observeForever needs the main
        // thread and this task runs on the network executor.
        repository.executors.mainThread.execute(ObserveResponseTask(liveResponse, observer))
        repository.networkManager.addToRequestQueue(UserInteractionUploadRequest(repository.networkManager.appContext, InteractionStatsRepository.TAG, interactionData,liveResponse, liveResponse))
    }

}
