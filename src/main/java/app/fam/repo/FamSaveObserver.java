/*
 * Handles a response whose success leads to NewFamSaver. It detaches the response, then on success
 * hands profileId, famId and the Resource to NewFamSaver on the disk I/O executor. On failure it
 * sets the failed Resource on the mediator from the main thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.LiveResponse;
import com.ixtevo.android.utilities.volley.Resource;

public final class FamSaveObserver implements Observer {
    public final FnfRepository repository;
    public final MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<FamProfile>> liveData;
    public final LiveResponse response;
    public final String profileId;
    public final String famId;

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        // Detaching the response first makes the branch below run once, even if the response emits
        // again.
        liveData.removeSource(response);
        if (resource.isSuccess()) {
            repository.getAppExecutors().diskIO.execute(new NewFamSaver(repository, profileId, famId, liveData, resource));
        } else {
            // The failed Resource is published unchanged. setValue must run on the main thread,
            // hence the mainThread executor.
            repository.getAppExecutors().mainThread.execute(() -> liveData.setValue(resource));
        }
    }

    public FamSaveObserver(
            FnfRepository repository,
            MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<FamProfile>> liveData,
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
