/*
 * Bundles a profile ID with the list of feeds to cache for it.
 */
package com.ixtevo.android.domain.feed

import com.ixtevo.android.models.home.ProfileFeed

data class ParamSaveFeedsToCache(
    val profileID : String,
    val feeds : ArrayList<ProfileFeed>
)
