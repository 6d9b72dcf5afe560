/*
 * Thrown with the challenge ID, which is kept as a field and also embedded in the message.
 */
package com.ixtevo.android.models.common

class ChallengeExpiredException (val challengeID: String) : Exception("expired $challengeID")
