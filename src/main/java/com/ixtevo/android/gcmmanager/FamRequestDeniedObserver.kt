package com.ixtevo.android.gcmmanager

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.utilities.volley.Resource

/**
 * Observes the local removal of a fam whose request was denied (FamRequestDeniedTask). The task
 * posts success first and loading once the fam rows are deleted; on that completion the push is
 * acknowledged, "FAM_Request_Rejected" is broadcast and the observer removes itself.
 */
class FamRequestDeniedObserver(
    private val context: Context, private val notification: PushNotification,
    private val resourceData: LiveData<Resource<Any>>
) : Observer<Resource<Any>> {
    override fun onChanged(resource: Resource<Any>) {
        if (resource.isLoading) {
            GCMHelper.acknowledgeNotificationById(context, notification.id)
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("FAM_Request_Rejected"))
            FnfRepository.toggleFamProfileChanged(context)
            resourceData.removeObserver(this)
        }
    }
}
