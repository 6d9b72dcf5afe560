/*
 * Suspending use case that loads the badge list from the repository and returns the nested
 * feed-content lists wrapped in Results.
 */
package com.ixtevo.android.domain.badge

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.badge.BadgeRepo
import com.ixtevo.android.data.badge.ParamGetBadgeList
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.home.FeedContent
import kotlinx.coroutines.withContext

class GetBadgeList(val badgeRepo : BadgeRepo) : UseCase<ParamGetBadgeList, Results<ArrayList<ArrayList<FeedContent>>>>() {
    /**
     * withContext runs the repository call on the IO dispatcher and hands back its result
     * unchanged.
     */
    override suspend fun execute(parameters: ParamGetBadgeList) = withContext(AppDispatcher.ioDispatcher) {
        badgeRepo.getBadgeList(parameters)
    }
}
