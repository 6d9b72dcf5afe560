/*
 * Use case that stores a challenge ID through ChallengeRepo; execute forwards its string parameter
 * to save, which returns nothing.
 */
package com.ixtevo.android.domain.challenge

import com.ixtevo.android.data.challenge.ChallengeRepo
import com.ixtevo.android.domain.UseCase

class SaveChallenge constructor(
    val challengeRepo: ChallengeRepo
) : UseCase<String, Any>() {

    override suspend fun execute(params: String) = save(params)

    suspend fun save(challengeID: String) {
        challengeRepo.addChallenge(challengeID)
    }
}
