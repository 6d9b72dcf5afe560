/*
 * Starts a server request for one fam profile, keyed by the profile's profile id and fam id. The
 * response goes to an InviteResponseListener built with the same repository, live data and
 * resource.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.ServerCallHelper;
import com.ixtevo.android.utilities.volley.Resource;

public final class FetchFamProfileTask implements Runnable {

    public final FnfRepository repository;
    public final FamProfile profile;
    public final MediatorLiveData liveData;
    public final Resource resource;

    public FetchFamProfileTask(FnfRepository repository, FamProfile profile, MediatorLiveData liveData, Resource resource) {
        this.repository = repository;
        this.profile = profile;
        this.liveData = liveData;
        this.resource = resource;
    }

    @Override
    public void run() {
        FnfRepository repo = repository;
        FamProfile fam = profile;
        MediatorLiveData target = liveData;
        Resource resource = this.resource;

        String profileId = fam.getProfileID();
        String famId = fam.getFamID();
        // Nothing is posted to the live data from this task; all result handling happens in the
        // listener.
        ServerCallHelper.getFamProfileById(repo.getContext(), "FnfRepository", profileId, famId,
                new InviteResponseListener(repo, target, resource));
    }
}
