/*
 * Runnable that asks the repository for the fam profile referenced by a push notification. It
 * attaches a FamRequestResponseObserver to the returned LiveData with observeForever, which needs
 * the main thread. RemoveFamRequestResponseObserver is the matching detach task.
 */
package app.gcm.processing

import android.content.Context
import com.ixtevo.android.gcmmanager.FamRequestResponseObserver
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.repository.FnfRepository

class FamRequestResponseTask(
    private val repository: FnfRepository,
    private val pushNotification: PushNotification,
    private val context: Context
) : Runnable {
    override fun run() {
        val liveData  = repository.getFamProfileFromNotification(pushNotification)
        liveData.observeForever(FamRequestResponseObserver(pushNotification, context, liveData))
    }
}
