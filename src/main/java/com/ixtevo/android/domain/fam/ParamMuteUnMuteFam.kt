/*
 * Holds the input for MuteUnMuteFam: which profile's fam gets which interaction mode.
 */
package com.ixtevo.android.domain.fam

data class ParamMuteUnMuteFam(
    val profileID: String, val famID: String,
    val interactionMode: Int
)
