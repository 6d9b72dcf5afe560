/*
 * Pairs a feed list with two integer visible positions held in an android.util.Pair.
 */
package com.ixtevo.android.domain.feed

import android.util.Pair
import com.ixtevo.android.models.home.ProfileFeed

data class ParamSendFeedReached(
    val feedList : ArrayList<ProfileFeed>,
    val visiblePositions : Pair<Int,Int>
)
