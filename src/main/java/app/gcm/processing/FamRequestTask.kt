package app.gcm.processing

import android.content.Context
import com.ixtevo.android.gcmmanager.FamRequestObserver
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.repository.FnfRepository

/**
 * Loads the fam profile referenced by a push notification and observes the result with a
 * FamRequestObserver.
 */
internal class FamRequestTask(
        private val repository: FnfRepository,
        private val pushNotification: PushNotification,
        private val context: Context
) : Runnable {

    override fun run() {
        val liveData = repository.getFamProfileFromNotification(pushNotification)
        // observeForever requires the main thread and keeps the observer attached until
        // removeObserver is called.
        liveData.observeForever(FamRequestObserver(context, pushNotification, liveData))
    }
}
