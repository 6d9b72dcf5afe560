/*
 * ChallengeType singleton holding the number 1, returned by ChallengeType.get(1).
 */
package com.ixtevo.android.models.common

object BloodGlucoseChallenge : ChallengeType(1)
