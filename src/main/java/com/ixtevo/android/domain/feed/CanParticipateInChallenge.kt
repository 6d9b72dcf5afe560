/*
 * Checks whether the user may join a challenge, on the default dispatcher. If the repo reports the
 * challenge as already joined, it returns an Error wrapping AlreadyParticipatedChallengeException.
 * Otherwise it returns the repo's participation info.
 */
package com.ixtevo.android.domain.feed

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.challenge.ChallengeRepo
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.common.AlreadyParticipatedChallengeException
import kotlinx.coroutines.withContext

class CanParticipateInChallenge (
    private val challengeRepo:ChallengeRepo
): UseCase<ParamCanParticipateInChallenge, Results<Boolean>>(){

    override suspend fun execute(param:ParamCanParticipateInChallenge): Results<Boolean> {
        return withContext(AppDispatcher.defaultDispatcher){
            if (challengeRepo.participatedInChallenge(challengeId = param.challengeID)){
               return@withContext Error(AlreadyParticipatedChallengeException(param.challengeID))
            }

            // Reached only when the check above is false. The profile ID is passed as the target
            // and the challenge ID as the reference.
            return@withContext  challengeRepo.getChallengeParticipationInfo(
                    targetProfileId = param.profileID,
                    referenceId = param.challengeID
            )

        }

    }
}
