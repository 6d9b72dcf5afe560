/*
 * Contract for challenge data: a remote participation check, plus local recording and lookup of
 * the challenges the user has joined.
 */
package com.ixtevo.android.data.challenge

import com.ixtevo.android.domain.Results

interface ChallengeRepo {
    suspend fun getChallengeParticipationInfo(targetProfileId: String, referenceId: String): Results<Boolean>
    suspend fun addChallenge(challengeId: String)
    suspend fun participatedInChallenge(challengeId: String) : Boolean
}
