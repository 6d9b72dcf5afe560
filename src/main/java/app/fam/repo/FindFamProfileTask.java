/*
 * Looks up a stored fam profile by profile and fam id and picks one of two follow-up tasks. A
 * stored profile with status 5 is handed to the main thread as the result. Any other case,
 * including no stored row at all, goes to the diskIO executor to be fetched. Both paths carry the
 * same result LiveData and resource along.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

public final class FindFamProfileTask implements Runnable {
    private final FnfRepository repository;
    private final FamProfile profile;
    private final MediatorLiveData result;
    private final Resource resource;

    public FindFamProfileTask(FnfRepository repository, FamProfile profile, MediatorLiveData result, Resource resource) {
        this.repository = repository;
        this.profile = profile;
        this.result = result;
        this.resource = resource;
    }

    public final void run() {
        FnfRepository repository = this.repository;
        FamProfile profile = this.profile;
        MediatorLiveData result = this.result;
        Resource resource = this.resource;
        FamProfile existingProfile = repository.getFamDbHelper().findFamProfile(profile.getProfileID(), profile.getFamID());
        if (existingProfile != null && existingProfile.getStatus() == 5) {
            repository.getExecutors().mainThread
                    .execute(new PostExistingProfileTask(result, resource, existingProfile));
        } else {
            repository.getExecutors().diskIO.execute(new FetchFamProfileTask(repository, profile, result, resource));
        }
    }
}
