/*
 * Runnable that inserts a connection into the database unless one already exists for its raw
 * contact. Either way, it then queues LoadContactsTask on the main thread to check the whole list
 * in CC.
 */
package app.fam.repo

import androidx.lifecycle.MediatorLiveData
import com.ixtevo.android.models.common.ProfileConnection
import com.ixtevo.android.repository.ProfileConnectionRepo
import com.ixtevo.android.utilities.volley.Resource

class SaveProfileConnectionTask constructor(
    private val repository: ProfileConnectionRepo,
    private val profileConnection: ProfileConnection,
    private val liveData: MediatorLiveData<Resource<*>>,
    private val list: ArrayList<ProfileConnection>
    ) : Runnable {
    override fun run() {
        // insert connection if not exist
        if (repository.profileConnectionDb.getConnectionByRawContact(profileConnection.contact) == null) {
            repository.profileConnectionDb.insertConnection(profileConnection)
        }
        // Posted to the main executor because LoadContactsTask calls addSource on the mediator.
        repository.appExecutors.mainThread.execute(LoadContactsTask(liveData, repository, list))
    }
}
