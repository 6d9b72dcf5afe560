/*
 * Finishes a fam request denied push once the profile load emits. On status 0 it acknowledges the
 * push, broadcasts FAM_Request_Rejected with no extras and toggles the shared profile-changed
 * flag. Unlike the update observers, a NOT_FOUND_IN_DB response is not acknowledged here. Any
 * status other than 4 posts RemoveFamRequestDeniedObserver to the main thread so this observer
 * detaches from resourceData.
 */
package com.ixtevo.android.gcmmanager

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.gcm.processing.RemoveFamRequestDeniedObserver
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.volley.Resource

/**
 * Observes changes of Fam Request Denied Response
 */
class FamRequestDeniedResponseObserver(
    private val context: Context, private val notification: PushNotification,
    private val resourceData: LiveData<Resource<FamProfile>>
) :
Observer<Resource<FamProfile>> {
    override fun onChanged(resource: Resource<FamProfile>) {
        // Only a successful result (status 0) is acknowledged here.
        if (resource.status == 0) {
            GCMHelper.acknowledgeNotificationById(context, notification.id)
            // Listeners get only the action and no profile ID.
            val intent = Intent("FAM_Request_Rejected")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            FnfRepository.toggleFamProfileChanged(context)
        }

        /** The sync operation has finished its job.
        So its time to execute RemoveFamRequestDeniedObserver    */
        if (resource.status != 4) {
            // The removal is posted, not run inline, so detaching happens after this callback
            // returns.
            AppExecutors.getInstance().mainThread.execute(
                RemoveFamRequestDeniedObserver(
                    resourceData,
                    this
                )
            )
        }
    }
}
