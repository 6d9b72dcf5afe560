/*
 * Runnable that sets the fam access value for a profile and fam id to 0 on the current thread,
 * then sets the given resource on result through the main-thread executor. The update finishes
 * before the resource is queued, so observers see the resource only after the stored change.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

public final class SetResourceAfterSaveTask implements Runnable {
    private final FnfRepository repository;
    private final String profileId;
    private final String famId;
    private final MediatorLiveData result;
    private final Resource resource;

    public SetResourceAfterSaveTask(FnfRepository repository, String profileId, String famId, MediatorLiveData result, Resource resource) {
        this.repository = repository;
        this.profileId = profileId;
        this.famId = famId;
        this.result = result;
        this.resource = resource;
    }

    public final void run() {
        FnfRepository repository = this.repository;
        String profileId = this.profileId;
        String famId = this.famId;
        MediatorLiveData result = this.result;
        Resource resource = this.resource;
        repository.getFamDbHelper().updateFamAccess(profileId, famId, 0);
        repository.getExecutors().mainThread.execute(() -> {
            result.setValue(resource);
        });
    }
}
