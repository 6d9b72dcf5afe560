/*
 * Puts a local store and a remote service behind ChallengeRepo. The participation check goes to
 * the remote side on the IO dispatcher. Recording and lookup go straight to the local side, which
 * picks its own dispatcher.
 */
package com.ixtevo.android.data.challenge

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import kotlinx.coroutines.withContext

class ChallengeRepoImpl(    private val localChallengeRepo: LocalChallengeRepo,
                            private val remoteChallengeRepo: RemoteChallengeRepo) : ChallengeRepo {

    override suspend fun getChallengeParticipationInfo(targetProfileId: String, referenceId: String): Results<Boolean> {
        return withContext(AppDispatcher.ioDispatcher) {
            try {
                remoteChallengeRepo.getChallengeParticipationInfo(targetProfileId, referenceId)
            } catch (e: Exception) {
                // The remote side reports expired, already-participated, server and network
                // failures by throwing, so this turns each of them into an Error result instead of
                // letting it propagate.
                Error(e)
            }
        }
    }

    override suspend fun addChallenge(challengeId: String) {
        localChallengeRepo.addChallenge(challengeId)
    }

    override suspend fun participatedInChallenge(challengeId: String): Boolean {
        return localChallengeRepo.participatedInChallenge(challengeId)
    }

}
