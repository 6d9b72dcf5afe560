/*
 * Runnable that detaches a FamNameUpdateObserver. The unchecked Any? casts exist only so
 * removeObserver accepts the star-typed LiveData; run on the main thread.
 */
package app.gcm.processing

import androidx.lifecycle.LiveData
import com.ixtevo.android.gcmmanager.FamNameUpdateObserver

// remove the observer Task for Famillyname update
class RemoveFamNameObserver(
    private val liveData: LiveData<*>,
    private val observer: FamNameUpdateObserver
) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        (liveData as LiveData<Any?>).removeObserver(observer as androidx.lifecycle.Observer<Any?>)
    }
}
