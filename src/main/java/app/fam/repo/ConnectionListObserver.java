/*
 * Relays each list from an observed source into the shared MediatorLiveData, wrapped with
 * Resource.loading. It uses postValue, so onChanged may run on any thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.volley.Resource;

import java.util.ArrayList;

public final class ConnectionListObserver implements Observer {
    public final MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<ArrayList<FamProfile>>> liveData;

    @Override
    public final void onChanged(Object obj) {
        // The cast throws ClassCastException here if the source emits anything but an ArrayList;
        // the element types are not checked.
        liveData.postValue(Resource.loading((ArrayList<FamProfile>) obj));
    }

    public ConnectionListObserver(MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<ArrayList<FamProfile>>> liveData) {
        this.liveData = liveData;
    }
}
