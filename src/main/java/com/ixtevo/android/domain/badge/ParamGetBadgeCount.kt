/*
 * Carries the caller and profile IDs that GetBadgeCount passes to the repository.
 */
package com.ixtevo.android.domain.badge

data class ParamGetBadgeCount (
        val callerID :String,
        val profileID :String
)
