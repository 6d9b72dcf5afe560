/*
 * Copies a resource's status, message and response code into a new Resource, with null in place of
 * data. It uses postValue, so it may run from any thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.utilities.volley.Resource;

public final class ResourceReposter implements Runnable {
    public final MediatorLiveData liveData;
    public final Resource resource;

    @Override
    public final void run() {
        liveData.postValue(new Resource<>(resource.status, resource.message, null, resource.responseCode));
    }

    public ResourceReposter(MediatorLiveData liveData, Resource resource) {
        this.liveData = liveData;
        this.resource = resource;
    }
}
