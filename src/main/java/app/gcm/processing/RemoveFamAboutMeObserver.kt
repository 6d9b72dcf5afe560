/*
 * Runnable that detaches a FamAboutMeUpdateObserver. Both values are cast to Any? generics so
 * removeObserver type-checks; removeObserver is a main-thread call.
 */
package app.gcm.processing

import androidx.lifecycle.LiveData
import com.ixtevo.android.gcmmanager.FamAboutMeUpdateObserver

// removeObserver task for FamillyAboutMeUpdateObserver
class RemoveFamAboutMeObserver(
    private val liveData: LiveData<*>,
    private val observer: FamAboutMeUpdateObserver
) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        (liveData as LiveData<Any?>).removeObserver(observer as androidx.lifecycle.Observer<Any?>)
    }
}
