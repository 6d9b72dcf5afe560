package app.gcm.processing

import androidx.lifecycle.LiveData
import com.ixtevo.android.gcmmanager.FamNameUpdateObserver

// remove the observer Task for Famillyname update
class RemoveFamNameObserver(
    private val liveData: LiveData<*>,
    private val observer: FamNameUpdateObserver
) : Runnable {
    override fun run() {
        // Must run on the main thread, which LiveData.removeObserver requires.
        liveData.removeObserver(observer)
    }
}
