/*
 * Relays each list from an observed source into the shared MediatorLiveData, wrapped with
 * Resource.success. It uses postValue, so onChanged may run on any thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.volley.Resource;

import java.util.ArrayList;

public final class FamListObserver2 implements Observer {
    public final MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<ArrayList<FamProfile>>> liveData;

    @Override
    public final void onChanged(Object obj) {
        // The cast throws ClassCastException here if the source emits anything but an ArrayList.
        liveData.postValue(Resource.success((ArrayList<FamProfile>) obj));
    }

    public FamListObserver2(MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<ArrayList<FamProfile>>> liveData) {
        this.liveData = liveData;
    }
}
