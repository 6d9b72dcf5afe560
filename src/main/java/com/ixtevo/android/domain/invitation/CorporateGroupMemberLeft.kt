/*
 * When a leave push arrives, removes the corporate member's connection on the IO dispatcher. It
 * then acknowledges that push and marks fam profiles as changed.
 */
package com.ixtevo.android.domain.invitation

import android.content.Context
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.fam.FamRepository
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.gcmmanager.GCMHelper
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.repository.FnfRepository
import kotlinx.coroutines.withContext

class CorporateGroupMemberLeft(
    private val application: Context,
    private val famRepository: FamRepository
) : UseCase<PushNotification, Results<Boolean>>() {

    override suspend fun execute(params: PushNotification): Results<Boolean> =withContext(AppDispatcher.ioDispatcher) {
        val profileID=params.receiverProfileID
        val fnfProfileID=params.senderProfileID
        // The !! throws if the push body has no source profile info or id, before any connection
        // is removed or the push is acknowledged.
        val fnfCorInfoID=params.body.SourceProfileInfo?.id!!
        famRepository.removeFamConnection(
            circleId = profileID,
            famId = fnfProfileID,
            famOwnerId = fnfCorInfoID
        )
        GCMHelper.acknowledgeNotificationById(application, params.id)
        FnfRepository.toggleFamProfileChanged(application)
        // Success(true) is returned whatever removeFamConnection yields.
        Success(true)
    }
}
