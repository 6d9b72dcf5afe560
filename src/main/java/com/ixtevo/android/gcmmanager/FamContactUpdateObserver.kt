/*
 * Completes a contact update push once the fam profile load emits. On status 0 it flags the live
 * feed for refresh, acknowledges the push and toggles the shared profile-changed flag. A
 * NOT_FOUND_IN_DB response only acknowledges. Any status other than 4 posts
 * RemoveFamContactObserver to the main thread so this observer detaches from resourceData.
 */
package com.ixtevo.android.gcmmanager

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.gcm.processing.RemoveFamContactObserver
import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.common.ServerCodes
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.volley.Resource

/**
 * Observes Fam Contact Update Info
 */
class FamContactUpdateObserver(
    private val context: Context,
    private val notification: PushNotification,
    private val resourceData: LiveData<Resource<FamProfile>>
) : Observer<Resource<FamProfile>> {
    override fun onChanged(resource: Resource<FamProfile>) {
        if (resource.status == 0) {
            // No broadcast or in-app entry is made for contact changes. Only the feed flag and the
            // profile-changed toggle signal them.
            FragmentLiveFeed.profileUpdated = true
            GCMHelper.acknowledgeNotificationById(context, notification.id)
            FnfRepository.toggleFamProfileChanged(context)
        } else if (resource.responseCode == ServerCodes.NOT_FOUND_IN_DB) {
            // Other non-zero statuses leave the push unacknowledged.
            GCMHelper.acknowledgeNotificationById(context, notification.id)
        }

        /** The sync operation has finished its job.
        So its time to execute RemoveFamContactObserver    */
        if (resource.status != 4) {
            AppExecutors.getInstance().mainThread.execute(
                RemoveFamContactObserver(
                    resourceData,
                    this
                )
            )
        }
    }
}
