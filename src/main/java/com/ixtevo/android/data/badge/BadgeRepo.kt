/*
 * Declares the badge operations offered to callers: a badge list grouped into nested lists, one
 * profile's achievement as a Flow, and caller-inclusive family achievements as Results inside a
 * Flow.
 */
package com.ixtevo.android.data.badge

import com.ixtevo.android.domain.Results
import com.ixtevo.android.models.common.Achievement
import com.ixtevo.android.models.home.FeedContent
import com.ixtevo.android.models.mycircle.FamProfile
import kotlinx.coroutines.flow.Flow

interface BadgeRepo {

    suspend fun getBadgeList(param: ParamGetBadgeList): Results<ArrayList<ArrayList<FeedContent>>>
    suspend fun getProfileAchievement(callerId: String, profileId: String): Flow<Achievement>
    suspend fun getAchievementsIncludingCaller(callerId: String, famProfiles: ArrayList<FamProfile>): Flow<Results<ArrayList<Achievement>>>
}
