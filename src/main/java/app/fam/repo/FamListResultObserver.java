/*
 * Observer that rewraps each value from the database source as a successful Resource and sets it
 * on the mediator, so it has to be called on the main thread, as LiveData observers are.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.volley.Resource;

import java.util.ArrayList;

/**
 * Publishes the fam list read from the database as a success.
 */
public final class FamListResultObserver implements Observer {
    public final MediatorLiveData<Resource<ArrayList<FamProfile>>> liveData;

    public FamListResultObserver(MediatorLiveData<Resource<ArrayList<FamProfile>>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object value) {
        liveData.setValue(Resource.success((ArrayList<FamProfile>) value));
    }
}
