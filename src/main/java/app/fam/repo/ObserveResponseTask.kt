package app.fam.repo

import com.ixtevo.android.repository.UploadInteractionObserver
import com.ixtevo.android.utilities.volley.LiveResponse

class ObserveResponseTask (
    private val liveResponse: LiveResponse<Any>,
    private val observer: UploadInteractionObserver
) : Runnable {
    override fun run() {
        // Posted to the main thread because observeForever requires it.
        liveResponse.observeForever (observer)
    }
}
