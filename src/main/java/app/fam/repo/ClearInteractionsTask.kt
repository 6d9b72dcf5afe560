/*
 * Runnable that logs the upload and then deletes the stored user-interactions file. It holds the
 * repository's file-manager lock while deleting, the same lock SaveInteractionTask holds while it
 * reads and rewrites that file, so the two never interleave.
 */
package app.fam.repo

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.repository.InteractionStatsRepository
import com.ixtevo.android.utilities.FileUtils

class ClearInteractionsTask (
    private val repository: InteractionStatsRepository
) : Runnable {
    override fun run() {
        BaseFragmentDagger_MembersInjector.logDebug(InteractionStatsRepository.TAG, "uploaded InteractionData")
        synchronized(repository.fileManager) {
            synchronized(repository.fileManager) {
                FileUtils.deleteFile(
                    repository.fileManager.userInteractionsFile
                )
            }
        }

    }

}
