/*
 * Carries the profile and group ids for leaving a corporate group.
 */
package com.ixtevo.android.domain.fam.corporate

data class ParamLeaveCorporateGroup(
        val profileID: String,
        val groupID: String
)
