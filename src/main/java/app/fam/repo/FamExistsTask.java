package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

/**
 * The server says this fam already invited the profile: the stored fam, if any, is reported
 * with the response status instead of the one that was sent.
 */
public final class FamExistsTask implements Runnable {
    public final FnfRepository repo;
    public final FamProfile profile;
    public final MediatorLiveData liveData;
    public final Resource resource;

    public FamExistsTask(FnfRepository repo, FamProfile profile, MediatorLiveData liveData, Resource resource) {
        this.repo = repo;
        this.profile = profile;
        this.liveData = liveData;
        this.resource = resource;
    }

    @Override
    public final void run() {
        FamProfile stored = repo.getFamDbHelper().findFamProfile(profile.getProfileID(), profile.getFamID());
        FamProfile result = stored != null ? stored : profile;
        repo.getExecutors().mainThread.execute(new FamSaveResultTask(liveData, resource, result));
    }
}
