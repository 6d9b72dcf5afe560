/*
 * Constant holder whose single display key is the string WINNER_PHOTO_CHALLENGE.
 */
package com.ixtevo.android.models.notification

object DisplayKeys {
    const val WINNER_PHOTO_CHALLENGE = "WINNER_PHOTO_CHALLENGE"
}
