/*
 * Runnable that detaches a FamContactUpdateObserver from its LiveData. The Any? casts only satisfy
 * removeObserver's generics; run it on the main thread.
 */
package app.gcm.processing

import androidx.lifecycle.LiveData
import com.ixtevo.android.gcmmanager.FamContactUpdateObserver

// removeObserver task for FamillyContact update
class RemoveFamContactObserver(
    private val liveData: LiveData<*>,
    private val observer: FamContactUpdateObserver
) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        (liveData as LiveData<Any?>).removeObserver(observer as androidx.lifecycle.Observer<Any?>)
    }
}
