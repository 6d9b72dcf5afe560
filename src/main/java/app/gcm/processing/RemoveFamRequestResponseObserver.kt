/*
 * Runnable that undoes the observeForever registration made by FamRequestResponseTask. The casts
 * align removeObserver's generics, and it must run on the main thread.
 */
package app.gcm.processing

import androidx.lifecycle.LiveData
import com.ixtevo.android.gcmmanager.FamRequestResponseObserver

// removeObserver task for FamRequestResponseObserver
class RemoveFamRequestResponseObserver (
    private val liveData: LiveData<*>,

    private val observer: FamRequestResponseObserver
) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        (liveData as LiveData<Any?>).removeObserver(observer as androidx.lifecycle.Observer<Any?>)
    }
}
