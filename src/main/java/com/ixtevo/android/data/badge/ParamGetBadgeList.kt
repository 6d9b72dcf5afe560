package com.ixtevo.android.data.badge

import com.ixtevo.android.models.common.Profile

data class ParamGetBadgeList(
    val profileID: String,
    val country: String,
    val gender: Int,
    val subCategory: String? = null
) {

    /**
     * A profile with no country maps to an empty string because country is non-null here.
     */
    constructor(profile: Profile, subCategory: String? = null) : this(
        profile.profileID!!,
        profile.country ?: "",
        profile.sex,
        subCategory
    )

    /* tells the repository to skip local data and fetch the latest content from the remote source */
    var forceRefresh = false
}
