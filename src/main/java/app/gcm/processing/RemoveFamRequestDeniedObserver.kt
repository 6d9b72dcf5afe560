/*
 * Runnable that detaches a FamRequestDeniedResponseObserver. Casting both sides to Any? lets
 * removeObserver compile against a star-typed LiveData; call it on the main thread.
 */
package app.gcm.processing

import androidx.lifecycle.LiveData
import com.ixtevo.android.gcmmanager.FamRequestDeniedResponseObserver

// removeObserver task for FamRequestDeniedObserver
class RemoveFamRequestDeniedObserver(
    private val liveData: LiveData<*>,
    private val observer: FamRequestDeniedResponseObserver
) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        (liveData as LiveData<Any?>).removeObserver(observer as androidx.lifecycle.Observer<Any?>)
    }
}
