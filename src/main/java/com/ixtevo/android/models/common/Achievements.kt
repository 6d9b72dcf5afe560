/*
 * Gson response wrapper carrying the list of per-profile trophy and badge counts, which may be
 * null.
 */
package com.ixtevo.android.models.common

import com.google.gson.annotations.SerializedName

class Achievements(@field:SerializedName("BadgeTropiesCount")
                   val achievements: ArrayList<TrophyBadgeCount>?
) : Common()
