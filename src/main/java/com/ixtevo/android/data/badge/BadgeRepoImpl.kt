/*
 * Serves badge lists and per-profile trophy and badge counts by combining a local store with a
 * remote source. getBadgeList returns stored content unless it is empty or forceRefresh is set;
 * otherwise it fetches remotely, saves the response and groups it by subcategory. The two
 * achievement methods return cold flows that emit local data first, then save the remote result on
 * the IO dispatcher and emit it. Nothing runs until a flow is collected.
 */
package com.ixtevo.android.data.badge

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.models.common.Achievement
import com.ixtevo.android.models.common.TrophyBadgeCount
import com.ixtevo.android.models.home.FeedContent
import com.ixtevo.android.models.home.FeedContents
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.utilities.groupBySubCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class BadgeRepoImpl(private val remoteDataSource: BadgeRemoteDataSource, private val achievementLocalSource: AchievementLocalSource) :
    BadgeRepo {
    override suspend fun getBadgeList(param: ParamGetBadgeList): Results<ArrayList<ArrayList<FeedContent>>> {
        // local data is used unless it is empty or a refresh is forced

        return withContext(AppDispatcher.defaultDispatcher) {

            val localTrophyCategories = achievementLocalSource.getBadgeList(param)

            if (!localTrophyCategories.isNullOrEmpty() && !param.forceRefresh)
                // With forceRefresh set, this return is skipped even when stored data exists, so
                // only the remote result can answer.
                return@withContext Success(localTrophyCategories)

            return@withContext when (val remoteResults = remoteDataSource.fetchBadgeList(param)) {
                is Success -> {
                    val trophies = remoteResults.data.feedContentList

                    // An empty remote list is neither saved nor grouped, and an empty success is
                    // returned.
                    if (trophies.isNotEmpty()) {
                        achievementLocalSource.saveBadgeList(param, remoteResults.data)
                        val groupedTrophies = groupBySubCategory(trophies)
                        Success(groupedTrophies)
                    } else {
                        Success(arrayListOf())
                    }
                }
                is Error -> remoteResults
            }
        }
    }


    override suspend fun getProfileAchievement(profileId: String, userID: String): Flow<Achievement> {
        return (flow {
            // emit local
            val localAchievement = achievementLocalSource.getAchievement(userID)
            // With no stored record nothing is emitted here, so a collector may get only the
            // remote value, or nothing at all if the fetch fails.
            if (localAchievement != null) emit(localAchievement)

            // fetch from remote
            val achievementResult = remoteDataSource.fetchTrophyBadgeCount(profileId, userID)
            // A failed fetch ends the flow quietly, without emitting an error.
            if (achievementResult is Success) {
                val remoteAchievement = Achievement(achievementResult.data!!)
                withContext(AppDispatcher.ioDispatcher) {
                    achievementLocalSource.insert(remoteAchievement)
                }
                emit(remoteAchievement)
            }
        }).flowOn(AppDispatcher.defaultDispatcher)
    }


    override suspend fun getAchievementsIncludingCaller(
        userID: String, profiles: ArrayList<FamProfile>,
    ): Flow<Results<ArrayList<Achievement>>> {
        return flow {
            val profileIDs = profiles.map { it.famID!! }.toTypedArray()
            val localAchievements = achievementLocalSource.getAchievementsByProfileIds(profileIDs)
            // The stored list is emitted even when empty, so a collector receives it before the
            // remote outcome.
            emit(Success(localAchievements))

            val achievementResult = remoteDataSource.fetchFamilyTrophyBadgeCounts(userID, profiles)
            when (achievementResult) {
                is Success -> {
                    val remoteAchievementList =
                        achievementResult.data.map { Achievement(it) }.toCollection(ArrayList())

                    withContext(AppDispatcher.ioDispatcher) {
                        achievementLocalSource.saveAll(remoteAchievementList)
                    }

                    emit(Success(remoteAchievementList))
                }
                is Error -> {
                    // The local success has already been emitted, so collectors see it followed by
                    // this error.
                    emit(Error(achievementResult.exception))
                }
            }
        }.flowOn(AppDispatcher.defaultDispatcher)
    }


}
