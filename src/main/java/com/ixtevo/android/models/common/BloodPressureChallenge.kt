/*
 * ChallengeType singleton holding the number 2, returned by ChallengeType.get(2).
 */
package com.ixtevo.android.models.common

object BloodPressureChallenge : ChallengeType(2)
