/*
 * Bundles one profile feed with an integer operation status as a single parameter.
 */
package com.ixtevo.android.domain.feed

import com.ixtevo.android.models.home.ProfileFeed

data class ParamSendPromotionalInfo(
    val profileFeed: ProfileFeed,
    val operationStatus : Int
)
