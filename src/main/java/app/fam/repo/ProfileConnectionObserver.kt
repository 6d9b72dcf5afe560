/*
 * Reacts to each pull result. Failures and progress go straight to the mediator. On status 0 with
 * a list, the list is saved on the disk executor, and a fresh MutableLiveData, observed through
 * ContactsSyncObserver, carries the save's outcome back into the mediator.
 */
package app.fam.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixtevo.android.repository.ProfileConnectionRepo
import com.ixtevo.android.utilities.volley.Resource

class ProfileConnectionObserver(
    val repository: ProfileConnectionRepo,
    val liveData: MediatorLiveData<Resource<*>>,
    val readContactLiveData: LiveData<Resource<*>>
): Observer<Any> {
    private fun onPullChanged( resource: Resource<Any>) {
        // Runs for every handled result, before the status check, so AddSourceTask is scheduled on
        // the main thread whichever branch follows.
        repository.appExecutors.mainThread.execute(AddSourceTask(liveData, readContactLiveData))
        if (resource.status != 0) {
            liveData.postValue(resource)
        } else {
            // success; the pending placeholder (status 0 without data) has nothing to save
            val connections = resource.data as ArrayList<Any>? ?: return
            val data = MutableLiveData<Any>()
            data.postValue(Resource.success(null))
            repository.appExecutors.diskIO.execute(SaveProfileConnectionsTask(repository, connections, data))
            liveData.addSource(data, ContactsSyncObserver(liveData, data, repository))
        }
    }

    override fun onChanged(t: Any?) {
        val resource = t as Resource<Any>?
        // results with status 4 are ignored
        if (resource!!.status != 4) {
            onPullChanged(resource)
        }
    }
}
