/*
 * Refreshes the fam profile's basic info through the repository and hands the resulting LiveData
 * to a FamAboutMeUpdateObserver.
 */
package app.gcm.processing

import android.content.Context
import com.ixtevo.android.gcmmanager.FamAboutMeUpdateObserver
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.repository.FnfRepository

internal class AboutMeUpdateTask(
        private val repository: FnfRepository,
        private val famProfile: FamProfile,
        private val context: Context,
        private val pushNotification: PushNotification
) : Runnable {

    override fun run() {
        val resourceLiveData = repository.refreshFamBasicInfo(famProfile)
        // observeForever must be called on the main thread and keeps the observer attached until
        // removeObserver is called; the observer also receives the LiveData it is attached to.
        resourceLiveData.observeForever(FamAboutMeUpdateObserver(context, pushNotification, resourceLiveData))
    }
}
