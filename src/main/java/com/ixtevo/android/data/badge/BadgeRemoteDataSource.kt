/*
 * Declares the remote badge calls, each suspending and wrapping its reply in Results; the count
 * calls take an auth token plus one profile id or a family profile list.
 */
package com.ixtevo.android.data.badge

import com.ixtevo.android.domain.Results
import com.ixtevo.android.models.common.TrophyBadgeCount
import com.ixtevo.android.models.home.FeedContents
import com.ixtevo.android.models.mycircle.FamProfile

interface BadgeRemoteDataSource {
    suspend fun fetchBadgeList(param: ParamGetBadgeList): Results<FeedContents>
    suspend fun fetchTrophyBadgeCount(mAuthToken: String, profileId: String): Results<TrophyBadgeCount?>
    suspend fun fetchFamilyTrophyBadgeCounts(mAuthToken: String, famProfiles: ArrayList<FamProfile>): Results<ArrayList<TrophyBadgeCount>>
}
