package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.utilities.volley.Resource;

/**
 * Forwards each value of the local list as a success.
 */
public final class SourceForwardObserver implements Observer {
    public final MediatorLiveData liveData;

    public SourceForwardObserver(MediatorLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object value) {
        liveData.setValue(Resource.success(value));
    }
}
