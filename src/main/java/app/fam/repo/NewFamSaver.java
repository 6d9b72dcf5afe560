/*
 * Background task that runs after a save is accepted. It looks up the fam by profileId and famId
 * and passes it, with the response, to FamSaveResultTask on the main thread, so observers get the
 * database row rather than the response data.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

/**
 * The save was accepted: the fam is read back from the database and published with the response
 * status on the main thread.
 */
public final class NewFamSaver implements Runnable {
    public final FnfRepository repository;
    public final String profileId;
    public final String famId;
    public final MediatorLiveData<Resource<FamProfile>> liveData;
    public final Resource resource;

    public NewFamSaver(FnfRepository repository, String profileId, String famId,
                       MediatorLiveData<Resource<FamProfile>> liveData, Resource resource) {
        this.repository = repository;
        this.profileId = profileId;
        this.famId = famId;
        this.liveData = liveData;
        this.resource = resource;
    }

    @Override
    public final void run() {
        // This is null when no row matches, and the null is published as the data unchanged.
        FamProfile famProfile = repository.getFamDbHelper().findFamProfile(profileId, famId);
        repository.getAppExecutors().mainThread.execute(new FamSaveResultTask(liveData, resource, famProfile));
    }
}
