/*
 * Thrown with the challenge ID, which is kept as a field and also embedded in the message.
 */
package com.ixtevo.android.models.common

class AlreadyParticipatedChallengeException (val challengeID: String) : Exception("already participated $challengeID")
