/*
 * Requires a stored row for the profile id and fam id pair. When one exists, that row, the
 * incoming profile and the resource are handed to a FamProfileBuilder on the network executor.
 * When none exists, PostFamProfileNotFoundTask runs on the main thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

import java.util.Objects;

public final class ResolveFamProfileTask implements Runnable {

    public final FnfRepository repository;
    public final FamProfile profile;
    public final Resource resource;
    public final MediatorLiveData liveData;

    public ResolveFamProfileTask(FnfRepository repository, FamProfile profile, Resource resource, MediatorLiveData liveData) {
        this.repository = repository;
        this.profile = profile;
        this.resource = resource;
        this.liveData = liveData;
    }

    @Override
    public void run() {
        FnfRepository repo = repository;
        FamProfile fam = profile;
        Resource profileResource = resource;
        MediatorLiveData target = liveData;
        // Only the repository is checked; a null profile throws at getProfileID instead.
        Objects.requireNonNull(repo);
        String profileId = fam.getProfileID();
        String famId = fam.getFamID();
        DBHelperFam dbHelper = repo.getFamDbHelper();
        FamProfile dbProfile = dbHelper.getProfileByProfileAndFamId(profileId, famId);
        if (dbProfile != null) {
            // The ids are read from the incoming profile, so they must be set on it for the lookup
            // and the builder to match the same row.
            FamProfileBuilder builder = new FamProfileBuilder(repo, profileResource, profileId, fam, dbProfile, famId, target);
            repo.getExecutors().networkIO.execute(builder);
        } else {
            repo.getExecutors().mainThread.execute(new PostFamProfileNotFoundTask(target));
        }
    }
}
