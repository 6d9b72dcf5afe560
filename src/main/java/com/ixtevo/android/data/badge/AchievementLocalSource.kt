/*
 * Declares the local store for achievements and badge lists, with row access inherited from
 * DBDataSource; getAchievementsByProfileIds is the only member here that does not suspend.
 */
package com.ixtevo.android.data.badge

import com.ixtevo.android.dal.DBDataSource
import com.ixtevo.android.models.common.Achievement
import com.ixtevo.android.models.home.FeedContent
import com.ixtevo.android.models.home.FeedContents

interface AchievementLocalSource : DBDataSource<Achievement> {
    suspend fun getBadgeList(param: ParamGetBadgeList): java.util.ArrayList<java.util.ArrayList<FeedContent>>
    suspend fun getAchievement(userId: String): Achievement?
    fun getAchievementsByProfileIds(profileIDList: Array<String>): ArrayList<Achievement>
    suspend fun saveBadgeList(param: ParamGetBadgeList, data: FeedContents)
}
