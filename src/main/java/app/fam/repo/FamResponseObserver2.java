/*
 * Handles the response of a request for one profile and fam pair. It detaches the response, then
 * on success queues FamStatusUpdater on the disk I/O executor. On failure it sets the failed
 * Resource, unchanged, on the mediator from the main thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.LiveResponse;
import com.ixtevo.android.utilities.volley.Resource;

public final class FamResponseObserver2 implements Observer {
    public final FnfRepository repository;
    public final MediatorLiveData liveData;
    public final LiveResponse response;
    public final String profileId;
    public final String famId;

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        // Detaching first makes the handling below run once, even if the response emits again.
        liveData.removeSource(response);
        if (resource.isSuccess()) {
            repository.getAppExecutors().diskIO.execute(new FamStatusUpdater(repository, profileId, famId, liveData, resource));
        } else {
            // LiveData.setValue throws off the main thread, so the call goes through the
            // mainThread executor.
            repository.getAppExecutors().mainThread.execute(() -> liveData.setValue(resource));
        }
    }

    public FamResponseObserver2(
            FnfRepository repository,
            MediatorLiveData liveData,
            LiveResponse response,
            String profileId,
            String famId
    ) {
        this.repository = repository;
        this.liveData = liveData;
        this.response = response;
        this.profileId = profileId;
        this.famId = famId;
    }
}
