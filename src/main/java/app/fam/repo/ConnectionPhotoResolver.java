/*
 * Sets each connection's photo path to a file URI built from the file manager's contact photo file
 * for its phone contact id. It then posts the fam profiles and the updated connections together as
 * one Pair. The connection objects are changed in place. postValue lets this run off the main
 * thread, and SuggestedConnectionsLoader queues it on the compute executor.
 */
package app.fam.repo;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.ixtevo.android.models.common.ProfileConnection;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;

import java.util.ArrayList;

public final class ConnectionPhotoResolver implements Runnable {
    public final FnfRepository repository;
    public final ArrayList<ProfileConnection> connections;
    public final MutableLiveData<Pair<ArrayList<FamProfile>, ArrayList<ProfileConnection>>> liveData;
    public final ArrayList<FamProfile> famProfiles;

    @Override
    public final void run() {
        for (int index = 0; index < connections.size(); index++) {
            ProfileConnection connection = connections.get(index);
            // Uri.fromFile only builds the URI from the file's path, so the path is set whether or
            // not a photo file exists there.
            connection.setPhotoUriPath(android.net.Uri.fromFile(repository.getFileManager().getContactPhotoFile(connection.getPhoneContactID())).toString());
        }
        // An empty connections list still posts a Pair, so observers get a value even when no
        // connection was found.
        liveData.postValue(new Pair<>(famProfiles, connections));
    }

    public ConnectionPhotoResolver(
            FnfRepository repository,
            ArrayList<ProfileConnection> connections,
            MutableLiveData<Pair<ArrayList<FamProfile>, ArrayList<ProfileConnection>>> liveData,
            ArrayList<FamProfile> famProfiles
    ) {
        this.repository = repository;
        this.connections = connections;
        this.liveData = liveData;
        this.famProfiles = famProfiles;
    }
}
