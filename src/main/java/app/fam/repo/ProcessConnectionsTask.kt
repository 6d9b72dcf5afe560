/*
 * Runnable that turns a contacts-in-CC Resource into a database update and a mediator value.
 * ContactsInCcObserver runs it on the disk executor, which is why it uses postValue rather than
 * setValue.
 */
package app.fam.repo

import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.models.common.ProfileConnections
import com.ixtevo.android.repository.ProfileConnectionRepo
import com.ixtevo.android.utilities.ProfileConnectionHelper
import com.ixtevo.android.utilities.volley.Resource

/**
 * Process Connection
 * Store in Db : in background thread
 */
class ProcessConnectionsTask constructor(
    private val resource: Resource<*>,
    private val repository: ProfileConnectionRepo,
    private val liveData: MutableLiveData<Resource<*>>
) : Runnable {
    override fun run() {
        // Only a loading-state resource is treated as carrying results. Its data must be a
        // ProfileConnections, and that object's list is merged into the connection database.
        if (resource.isLoading()) {
            ProfileConnectionHelper.updateConnections(
                repository.profileConnectionDb,
                (resource.data as ProfileConnections).profileConnectionList
            )
            // Only the first connection of the list is reported, as a loading value.
            liveData.postValue(
                Resource.loading(
                    (resource.data as ProfileConnections).profileConnectionList[0]
                )
            )
        } else {
            // Any other state is forwarded with its status, message and response code, and its
            // data is dropped.
            liveData.postValue(
                Resource(
                    resource.status,
                    resource.message,
                    null,
                    resource.responseCode
                )
            )
        }
    }
}
