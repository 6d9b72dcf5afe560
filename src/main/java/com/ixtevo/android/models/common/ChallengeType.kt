/*
 * Sealed set of challenge kinds, each holding a number, with get turning 1, 2 or 3 into the
 * matching object.
 */
package com.ixtevo.android.models.common

sealed class ChallengeType (val type: Int) {
    companion object {
        /**
         * Any other number returns null, so callers must handle unknown types.
         */
        fun get (t: Int): ChallengeType? {
            return when (t) {
                1 -> BloodGlucoseChallenge
                2 -> BloodPressureChallenge
                3 -> PhotoChallenge
                else -> null
            }
        }
    }
}
