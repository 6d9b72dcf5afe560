/*
 * Use case that exposes a profile's achievement as a flow, fetched from the badge repository using
 * the caller and profile IDs.
 */
package com.ixtevo.android.domain.badge

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.badge.BadgeRepo
import com.ixtevo.android.domain.FlowUseCase
import com.ixtevo.android.models.common.Achievement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetBadgeCount(val badgeRepo : BadgeRepo) : FlowUseCase<ParamGetBadgeCount, Achievement>(AppDispatcher.defaultDispatcher){

    override  fun execute(parameters:  ParamGetBadgeCount): Flow<Achievement> = flow {
        val result = badgeRepo.getProfileAchievement(
            parameters.callerID,
            parameters.profileID
        )
        // Re-emits each achievement unchanged and in order; because this sits inside a cold flow
        // builder, the repository call runs each time the returned flow is collected.
        result.collect { achievement: Achievement ->
            emit(achievement)
        }
    }
}
