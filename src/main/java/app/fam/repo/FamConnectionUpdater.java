/*
 * Removes a fam link from the local database in both directions and then hands the original
 * Resource, unchanged, to DeleteResultPoster on the main thread executor.
 * ResponseCodeCheckObserver queues it on the disk I/O executor after a success or after a failure
 * whose response code is 27 or 5.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

public final class FamConnectionUpdater implements Runnable {
    public final FnfRepository repository;
    public final String profileId;
    public final String famId;
    public final MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<Common>> liveData;
    public final com.ixtevo.android.utilities.volley.Resource<Common> resource;

    @Override
    public final void run() {
        repository.getFamHelper().countFamProfiles(profileId, famId);
        // The link is removed in both directions
        repository.getFamHelper().removeFamProfile(profileId, famId);
        // Both removals finish before the result is queued, so observers are told only after the
        // local rows for both directions have been handled.
        repository.getFamHelper().removeFamProfile(famId, profileId);
        repository.getAppExecutors().mainThread.execute(new DeleteResultPoster(liveData, resource));
    }

    public FamConnectionUpdater(
            FnfRepository repository,
            String profileId,
            String famId,
            MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<Common>> liveData,
            com.ixtevo.android.utilities.volley.Resource<Common> resource
    ) {
        this.repository = repository;
        this.profileId = profileId;
        this.famId = famId;
        this.liveData = liveData;
        this.resource = resource;
    }
}
