/*
 * Holds a list of ProfileStats entries plus a separate nullable MyRank entry, both read from the
 * named JSON keys.
 */
package com.ixtevo.android.models.common

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ProfilesStats(
        @SerializedName("ProfileStatsList")
        var profileStatsList: ArrayList<ProfileStats>,

        @SerializedName("MyRank")
        var myRank: ProfileStats?
) : Common()
