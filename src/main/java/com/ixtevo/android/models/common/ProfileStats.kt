/*
 * Adds ranking and score counters to Profile. The annotated fields are read by Gson from the named
 * JSON keys, and a missing key leaves the field at 0. Because the class has a no-argument
 * constructor, its initial values apply.
 */
package com.ixtevo.android.models.common

import com.google.gson.annotations.SerializedName

class ProfileStats : Profile() {
    @SerializedName("Steps")
    var steps: Int = 0

    @SerializedName("Score")
    var score: Int = 0

    @SerializedName("Total")
    var total: Int = 0

    @SerializedName("Rank")
    var rank: Int = 0

    @SerializedName("TotalTrophy")
    var totalTrophy: Int = 0

    @SerializedName("TotalBadge")
    var totalBadge: Int = 0

    @SerializedName("TotalSteps")
    var totalSteps: Int = 0

    /**
     * statType, viewType, connected and countryEmoji have no SerializedName, so Gson can only
     * match them by their field names.
     */
    var statType: Int = 0

    var viewType: Int = 0

    var connected: Boolean = false

    @SerializedName("TotalActivityScore")
    var totalActivityScore: Int = 0

    @SerializedName("TotalWalletScore")
    var totalWalletScore: Int = 0

    @SerializedName("RankType")
    var rankType: Int = 0

    var countryEmoji: String? = null
}
