package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

/**
 * The request was sent: the profile is stored (as FamProfileSaveTask stores it) and the result is
 * published on the main thread.
 */
public final class FamSaveSuccessTask implements Runnable {
    public final FnfRepository repo;
    public final FamProfile profile;
    public final Resource resource;
    public final MediatorLiveData liveData;

    public FamSaveSuccessTask(FnfRepository repo, FamProfile profile, Resource resource, MediatorLiveData liveData) {
        this.repo = repo;
        this.profile = profile;
        this.resource = resource;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        new FamProfileSaveTask(repo, profile, liveData, resource).run();
    }
}
