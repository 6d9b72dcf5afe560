/*
 * Completes an about-me update push once the fam profile load emits. On status 0 it acknowledges
 * the push, toggles the shared profile-changed flag, and hands a BioUpdateNotificationParam built
 * from the push and the loaded profile to NotificationManagerIxteVo. A NOT_FOUND_IN_DB response
 * only acknowledges. Any status other than 4 posts RemoveFamAboutMeObserver to the main thread to
 * detach this observer.
 */
package com.ixtevo.android.gcmmanager

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.gcm.processing.RemoveFamAboutMeObserver
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.common.ServerCodes
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.notificationutility.BioUpdateNotificationParam
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.volley.Resource

/**
 * Observes Fam About Me Update Info
 */
class FamAboutMeUpdateObserver(
    private val context: Context,
    private val notification: PushNotification,
    private val resourceData: LiveData<Resource<FamProfile>>
) : Observer<Resource<FamProfile>> {
    override fun onChanged(resource: Resource<FamProfile>) {
        if (resource.status == 0) {
            // The ack comes first, so it is already sent if building the param below throws.
            GCMHelper.acknowledgeNotificationById(context, notification.id)
            FnfRepository.toggleFamProfileChanged(context)
            val memberNT =
                BioUpdateNotificationParam(notification, resource.data!!)
            NotificationManagerIxteVo.getInstance(context)
                .handleNotificationParam(memberNT)
        } else if (resource.responseCode == ServerCodes.NOT_FOUND_IN_DB) {
            // A NOT_FOUND_IN_DB response is acknowledged as well. Any other failure leaves the
            // push unacknowledged.
            GCMHelper.acknowledgeNotificationById(context, notification.id)
        }

        /** The sync operation has finished its job.
        So its time to execute RemoveFamAboutMeObserver    */
        if (resource.status != 4) {
            // The removal is posted, so it runs on a later main-thread turn rather than inside
            // this callback.
            AppExecutors.getInstance().mainThread.execute(
                RemoveFamAboutMeObserver(
                    resourceData,
                    this
                )
            )
        }
    }
}
