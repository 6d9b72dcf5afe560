/*
 * Decides, on the disk executor, whether a fam profile still needs server work. It looks up the
 * stored row by profile id and fam id. A row that exists with status 3 is posted straight back.
 * Otherwise the original resource and profile go to a FamProfileCreator on the network executor.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

import java.util.Objects;

public final class ResolveFamProfileStatusTask implements Runnable {

    public final FnfRepository repository;
    public final FamProfile profile;
    public final MediatorLiveData liveData;
    public final Resource resource;

    public ResolveFamProfileStatusTask(FnfRepository repository, FamProfile profile,
                                       MediatorLiveData liveData, Resource resource) {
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
        Resource profileResource = resource;
        Objects.requireNonNull(repo);
        String profileId = fam.getProfileID();
        String famId = fam.getFamID();
        FamProfile dbProfile = repo.getFamDbHelper().getProfileByProfileAndFamId(profileId, famId);
        // A stored row with any other status, or no row at all, both lead to the creator, so local
        // state alone never produces an error here.
        if (dbProfile != null && dbProfile.getStatus() == 3) {
            repo.getExecutors().mainThread.execute(new PostFamProfileResourceTask(target, dbProfile));
        } else {
            // The creator receives the original resource and incoming profile, not dbProfile, so
            // values from the stored row are not passed on.
            FamProfileCreator creator = new FamProfileCreator(repo, profileResource, profileId, fam, target);
            repo.getExecutors().networkIO.execute(creator);
        }
    }
}
