package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

/**
 * The group was joined on the server: the stored group is marked connected (status 3), then the
 * result is published on the main thread.
 */
public final class FamStatusUpdater implements Runnable {
    public final FnfRepository repository;
    public final String profileId;
    public final String famId;
    public final MediatorLiveData liveData;
    public final Resource resource;

    public FamStatusUpdater(FnfRepository repository, String profileId, String famId, MediatorLiveData liveData, Resource resource) {
        this.repository = repository;
        this.profileId = profileId;
        this.famId = famId;
        this.liveData = liveData;
        this.resource = resource;
    }

    @Override
    public final void run() {
        repository.getFamDbHelper().updateFamAccess(profileId, famId, 3);
        repository.getAppExecutors().mainThread.execute(() -> liveData.setValue(resource));
    }
}
