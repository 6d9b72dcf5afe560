/*
 * Runnable that registers an UploadInteractionObserver on a LiveResponse with observeForever. That
 * call needs the main thread, so UploadInteractionTask posts this Runnable there.
 */
package app.fam.repo

import com.ixtevo.android.models.common.Common
import com.ixtevo.android.repository.UploadInteractionObserver
import com.ixtevo.android.utilities.volley.LiveResponse

class ObserveResponseTask (
    private val liveResponse: LiveResponse<Common>,
    private val observer: UploadInteractionObserver
) : Runnable {
    override fun run() {
        liveResponse.observeForever (observer)
    }
}
