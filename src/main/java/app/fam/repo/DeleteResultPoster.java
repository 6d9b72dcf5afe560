package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.volley.Resource;

/**
 * Publishes the remove result once the local rows are gone; runs on the main thread.
 */
public final class DeleteResultPoster implements Runnable {
    public final MediatorLiveData<Resource<Common>> liveData;
    public final Resource<Common> resource;

    public DeleteResultPoster(MediatorLiveData<Resource<Common>> liveData, Resource<Common> resource) {
        this.liveData = liveData;
        this.resource = resource;
    }

    @Override
    public final void run() {
        liveData.setValue(resource);
    }
}
