/*
 * Writes the connection list carried by a resource into the repository database, then posts
 * loading with no data so observers learn the update ran.
 */
package app.fam.repo

import androidx.lifecycle.MediatorLiveData
import com.ixtevo.android.models.common.ProfileConnections
import com.ixtevo.android.repository.ProfileConnectionRepo
import com.ixtevo.android.utilities.ProfileConnectionHelper
import com.ixtevo.android.utilities.volley.Resource

class StoreProfileConnectionsTask(
    val repository: ProfileConnectionRepo,
    val resource: Resource<*>,
    val liveData: MediatorLiveData<Resource<*>>
): Runnable {
    override fun run() {
        // This unchecked cast throws for any other data type, and nothing here catches it.
        val connections = resource.data as ProfileConnections
        ProfileConnectionHelper.updateConnections(
            repository.profileConnectionDb,
            connections.profileConnectionList
        )
        liveData.postValue(Resource.loading(null))
    }
}
