/*
 * Leaves a channel by updating the fam profile through the repository. Only when that update
 * succeeds does it delete all corporate group notifications for the profile's fam id. The update
 * result is returned as it is.
 */
package com.ixtevo.android.domain.fam.channel

import android.content.Context
import com.ixtevo.android.data.fam.FamRepository
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.domain.notification.DeleteAllCorporateGroupNotification
import com.ixtevo.android.models.mycircle.FamProfile
import javax.inject.Inject

class LeaveChannel @Inject constructor(
    context: Context,
    private val famRepository: FamRepository,
    private val deleteAllCorporateGroupNotification: DeleteAllCorporateGroupNotification) :
    UseCase<FamProfile, Results<FamProfile>>() {


    override suspend fun execute(parameters: FamProfile): Results<FamProfile> {
        return leaveChannel(parameters)
    }


    suspend fun leaveChannel(parameters: FamProfile): Results<FamProfile> {
        val result = famRepository.updateFamProfileResult(parameters)
        if(result is Success) {
            // famID must be non-null here; a null id throws instead of returning the result.
            deleteAllCorporateGroupNotification.execute(parameters.famID!!)
        }
        return result
    }
    }
