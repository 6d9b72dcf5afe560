/*
 * Local record of the challenge IDs the user has joined.
 */
package com.ixtevo.android.data.challenge

interface LocalChallengeRepo {
    suspend fun addChallenge(challengeId: String)

    suspend fun participatedInChallenge(challengeId: String) : Boolean
}
