/*
 * Carries the profile, group and push IDs that the connect use case needs.
 */
package com.ixtevo.android.domain.invitation

data class ParamConnectCorporateGroupMembers(
    val profileID: String,
    val groupID: String,
    val pushID: String
)
