/*
 * Fetches the fam profile named in a push notification. It forwards the notification, the given
 * profile, the database helper and the corporate connection details to a CorporateResponseObserver
 * that watches that fetch.
 */
package app.gcm.processing

import android.content.Context
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.gcmmanager.CorporateResponseObserver
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.repository.FnfRepository

/**
 * The nullable profile, IDs and permission are passed through unchanged; this task never reads
 * them itself.
 */
internal class CorporateResponseTask(
        private val repository: FnfRepository,
        private val pushNotification: PushNotification,
        private val context: Context,
        private val famProfile: FamProfile?,
        private val dBHelperFam: DBHelperFam,
        private val currentID: String?,
        private val corporateConnectionID: String?,
        private val corporatePermission: String?
) : Runnable {

    override fun run() {
        val resourceLiveData = repository.getFamProfileFromNotification(pushNotification)
        // The observer also receives the LiveData it watches, and observeForever requires the main
        // thread.
        resourceLiveData.observeForever(CorporateResponseObserver(pushNotification, context, famProfile, dBHelperFam, currentID, corporateConnectionID, corporatePermission, resourceLiveData))
    }
}
