/*
 * Server call that reports a profile's challenge participation status.
 */
package com.ixtevo.android.data.challenge

import com.ixtevo.android.domain.Results

interface RemoteChallengeRepo {
    suspend fun getChallengeParticipationInfo(targetProfileId: String, referenceId: String): Results<Boolean>
}
