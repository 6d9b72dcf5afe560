package com.ixtevo.android.domain.fam.corporate

import android.content.Context
import com.ixtevo.android.data.fam.FamRepository
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.domain.notification.DeleteAllCorporateGroupNotification
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.mycircle.FamProfile

class LeaveCorporateGroup(val context: Context,
                          val famRepository: FamRepository,
                          val deleteAllCorporateGroupNotification: DeleteAllCorporateGroupNotification)
    : UseCase<ParamLeaveCorporateGroup, Results<FamProfile>>() {

    override suspend fun execute(parameters: ParamLeaveCorporateGroup): Results<FamProfile> {
        // 1. Leave the group through the repository (profile id, group id)
        // 2. if success, reset the corporate connection and delete the group's notifications
        val results = famRepository.fetchFamProfileResult(parameters.profileID, parameters.groupID)
        // Cleanup runs only on Success. Any other result leaves the cached profile and the saved
        // notifications unchanged and is returned as is.
        if (results is Success<*>) {
            // update current user profile, set its corporate connected flag to false
            val profile = GlobalCache.getInstance(context).currentProfile
            // If no profile is cached, only the notifications are deleted.
            profile?.setCorporateConnected(false)
            // delete all saved notifications of parameters.groupID
            deleteAllCorporateGroupNotification.execute(parameters.groupID)
        }

        return results
    }
}
