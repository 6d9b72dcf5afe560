/*
 * Assembles the share targets for a profile into one list, with joined public groups first and
 * allow-listed external apps after them. The sealed parameter type decides whether groups are
 * included.
 */
package com.ixtevo.android.domain.share

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.domain.fam.GetJoinedPublicGroups
import com.ixtevo.android.models.common.AppSharingInfo
import com.ixtevo.android.models.common.CCGroupSharingInfo
import kotlinx.coroutines.withContext

class GetSharingList(
    private val getJoinedPublicGroups: GetJoinedPublicGroups,
    private val getExternalAppSharingList: GetExternalAppSharingList
) : UseCase<ParamSharingList, ArrayList<AppSharingInfo>>() {

    override suspend fun execute(param: ParamSharingList): ArrayList<AppSharingInfo> =
        withContext(AppDispatcher.defaultDispatcher) {
            val resultList = ArrayList<AppSharingInfo>()
            // The when is exhaustive over the sealed ParamSharingList, so a new subclass must be
            // handled here, and AchievementSharing yields no groups.
            val ccGroupsList = when (param) {
                is NormalSharing -> {
                    getJoinedPublicGroups.execute(param.profileID)
                        .map { publicGroup -> CCGroupSharingInfo(publicGroup) }
                }
                is AchievementSharing -> ArrayList<CCGroupSharingInfo>()
            }
            // External apps are looked up for both variants with the intent carried in the
            // parameter.
            val externalAppsList = getExternalAppSharingList.execute(param.intent)

            resultList.addAll(ccGroupsList)
            resultList.addAll(externalAppsList)
            resultList
        }

}
