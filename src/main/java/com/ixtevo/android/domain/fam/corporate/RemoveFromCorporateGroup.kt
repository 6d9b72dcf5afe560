/*
 * Reacts to a push notification by refreshing fam profiles for its receiver and sender ids. On
 * success it clears the cached current profile's corporate flag, deletes stored notifications
 * keyed by the sender id, acknowledges the push, marks fam profiles changed and sends a local
 * broadcast, in that order. A NotConnectedException error only acknowledges the push, and the
 * repository result is returned unchanged either way.
 */
package com.ixtevo.android.domain.fam.corporate

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtevo.android.data.fam.FamRepository
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.domain.notification.DeleteAllCorporateGroupNotification
import com.ixtevo.android.gcmmanager.GCMHelper
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.NotConnectedException
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.repository.FnfRepository

class RemoveFromCorporateGroup(
        val application: Context,
        val famRepository: FamRepository,
        val deleteAllCorporateGroupNotification: DeleteAllCorporateGroupNotification)
    : UseCase<PushNotification, Results<FamProfile>>() {

    override suspend fun execute(parameters: PushNotification): Results<FamProfile> {
        val results = famRepository.refreshFamProfiles(parameters.receiverProfileID, parameters.senderProfileID)
        // On success the sender id takes the place of a group id, as LeaveCorporateGroup passes
        // its group id to the same deletion use case, and it is also sent as the broadcast's
        // ProfileID extra.
        if (results is Success) {
            // update current user profile, set its corporate connected flag to false
            val profile = GlobalCache.getInstance(application).currentProfile
            profile?.setCorporateConnected(false)
            // delete all saved notifications of the sender's group
            deleteAllCorporateGroupNotification.execute(parameters.senderProfileID)
            GCMHelper.acknowledgeNotificationById(application, parameters.id)
            FnfRepository.toggleFamProfileChanged(application)
            LocalBroadcastManager.getInstance(application).sendBroadcast(Intent("OnNewCorporateGroupDisconnected").apply {
                putExtra("ProfileID", parameters.senderProfileID)
            })
        } else if (results is Error && results.exception is NotConnectedException) {
            // Any other error returns without acknowledging the notification.
            GCMHelper.acknowledgeNotificationById(application, parameters.id)
        }

        return results
    }
}
