/*
 * Runnable that detaches one LiveData from a MediatorLiveData. removeSource is a main-thread call
 * in the lifecycle library, so post this Runnable to the main thread.
 */
package app.fam.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.ixtevo.android.utilities.volley.Resource

/**
 * Removes the read contacts source from the mediator
 */
class AddSourceTask constructor(
    private val liveData: MediatorLiveData<Resource<*>>,
    private val readContactLiveData: LiveData<*>
) : Runnable {
    override fun run() {
        liveData.removeSource(readContactLiveData)
    }
}
