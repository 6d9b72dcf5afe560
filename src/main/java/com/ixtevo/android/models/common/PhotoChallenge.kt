/*
 * A single shared ChallengeType instance, constructed with the value 3.
 */
package com.ixtevo.android.models.common

object PhotoChallenge : ChallengeType(3)
