/*
 * Runnable that detaches a FamPhotoUpdateObserver from its LiveData. The casts match
 * removeObserver's generics; run it on the main thread.
 */
package app.gcm.processing

import androidx.lifecycle.LiveData
import com.ixtevo.android.gcmmanager.FamPhotoUpdateObserver

class RemoveFamPhotoObserver(
    private val liveData: LiveData<*>,
    private val observer: FamPhotoUpdateObserver
) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        (liveData as LiveData<Any?>).removeObserver(observer as androidx.lifecycle.Observer<Any?>)
    }
}
