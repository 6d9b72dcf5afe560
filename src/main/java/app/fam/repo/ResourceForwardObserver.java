/*
 * Passes each value of an observed source on to the mediator through the main thread executor. A
 * success is merged with the stored resource by ResourceMergeTask. Any other result is set as it
 * came. It never removes its source, so it keeps reacting to later values.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

public final class ResourceForwardObserver implements Observer {
    public final FnfRepository repo;
    public final MediatorLiveData liveData;
    public final Resource resource;

    @Override
    public final void onChanged(Object value) {
        Resource result = (Resource) value;
        if (result.isSuccess()) {
            repo.getExecutors().mainThread.execute(new ResourceMergeTask(liveData, resource, result));
        } else {
            repo.getExecutors().mainThread.execute(() -> liveData.setValue(result));
        }
    }

    public ResourceForwardObserver(FnfRepository repo, MediatorLiveData liveData, Resource resource) {
        this.repo = repo;
        this.liveData = liveData;
        this.resource = resource;
    }
}
