/*
 * Keeps joined challenge IDs through PreferenceManager. Writes run on the IO dispatcher, and reads
 * of the stored list run on the default one.
 */
package com.ixtevo.android.data.challenge

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.utilities.managers.PreferenceManager
import kotlinx.coroutines.withContext

class LocalChallengeRepoImpl(private val preferenceManager: PreferenceManager) : LocalChallengeRepo {

    override suspend fun addChallenge(challengeId: String) {
        withContext(AppDispatcher.ioDispatcher) {
            preferenceManager.addParticipatedChallenge(challengeId)
        }
    }

    override suspend fun participatedInChallenge(challengeId: String): Boolean {
        return withContext(AppDispatcher.defaultDispatcher) {
            // This is a linear scan: an empty stored list gives false, and repeated IDs still
            // match on the first hit.
            preferenceManager.getParticipatedChallengeList().any {
                it == challengeId
            }
        }
    }
}
