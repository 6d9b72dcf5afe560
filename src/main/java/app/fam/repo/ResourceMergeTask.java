package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.utilities.volley.Resource;

/**
 * Publishes the first resource's status with the second one's data; runs on the main thread.
 */
public final class ResourceMergeTask implements Runnable {
    public final MediatorLiveData liveData;
    public final Resource resource;
    public final Resource result;

    public ResourceMergeTask(MediatorLiveData liveData, Resource resource, Resource result) {
        this.liveData = liveData;
        this.resource = resource;
        this.result = result;
    }

    @Override
    public final void run() {
        liveData.setValue(new Resource(resource, result.data));
    }
}
