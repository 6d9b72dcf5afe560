/*
 * Runnable that detaches a FamRequestObserver from its LiveData. The suppressed unchecked casts
 * align the generics; removeObserver must run on the main thread.
 */
package app.gcm.processing

import androidx.lifecycle.LiveData
import com.ixtevo.android.gcmmanager.FamRequestObserver

// removeObserver task for FamRequest
class RemoveFamRequestObserver (
    private val liveData: LiveData<*>,
    private val observer: FamRequestObserver
) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        (liveData as LiveData<Any?>).removeObserver(observer as androidx.lifecycle.Observer<Any?>)
    }
}
