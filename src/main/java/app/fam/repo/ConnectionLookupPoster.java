/*
 * Runnable that posts one lookup's connection list to a MutableLiveData; contactId is kept on the
 * object but run never reads it.
 */
package app.fam.repo;

import androidx.lifecycle.MutableLiveData;

import com.ixtevo.android.models.common.ProfileConnection;

import java.util.ArrayList;

/**
 * Hands the connections found for one phone contact to the waiting holder.
 */
public final class ConnectionLookupPoster implements Runnable {
    public final ArrayList<ProfileConnection> connections;
    public final String contactId;
    public final MutableLiveData<ArrayList<ProfileConnection>> liveData;

    public ConnectionLookupPoster(ArrayList<ProfileConnection> connections, String contactId,
                                  MutableLiveData<ArrayList<ProfileConnection>> liveData) {
        this.connections = connections;
        this.contactId = contactId;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        // postValue may be called off the main thread; if several posts happen before delivery,
        // observers see only the last list.
        liveData.postValue(connections);
    }
}
