/*
 * Carries the profile and challenge IDs together as a single use-case parameter.
 */
package com.ixtevo.android.domain.feed

data class ParamCanParticipateInChallenge(
    val profileID : String,
    val challengeID : String
)
