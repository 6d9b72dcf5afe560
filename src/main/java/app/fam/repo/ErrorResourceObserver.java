package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.utilities.volley.Resource;

/**
 * Shows the locally stored list together with the status of the failed refresh.
 */
public final class ErrorResourceObserver implements Observer {
    public final MediatorLiveData liveData;
    public final Resource resource;

    public ErrorResourceObserver(MediatorLiveData liveData, Resource resource) {
        this.liveData = liveData;
        this.resource = resource;
    }

    @Override
    public final void onChanged(Object value) {
        liveData.setValue(new Resource(resource, value));
    }
}
