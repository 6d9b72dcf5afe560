/*
 * Detaches a CorporateRequestObserver from its profile LiveData when run. This ends an
 * observeForever subscription, which otherwise stays active regardless of any lifecycle.
 */
package app.gcm.processing

import androidx.lifecycle.LiveData
import com.ixtevo.android.gcmmanager.CorporateRequestObserver
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.utilities.volley.Resource

internal class CorporateRequestObserverRemover(
        private val liveData: LiveData<Resource<FamProfile>>,
        private val observer: CorporateRequestObserver
) : Runnable {

    override fun run() {
        liveData.removeObserver(observer)
    }
}
