/*
 * Dispatches each emitted resource. A loading resource with data starts ResolveFamProfileTask on
 * the disk executor. A loading resource without data posts PostMissingProfileErrorTask for the
 * target profile. Any non-loading resource is re-sent by ResourceReposter on the main thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

import java.util.Objects;

/**
 * Looks up the stored Fam profile once the resource carries data, otherwise passes the result on to the caller.
 */
public final class ResolveFamProfileObserver implements Observer {

    public final FnfRepository repository;
    public final FamProfile profile;
    public final MediatorLiveData liveData;

    public ResolveFamProfileObserver(FnfRepository repository, FamProfile profile, MediatorLiveData liveData) {
        this.repository = repository;
        this.profile = profile;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Object data) {
        FnfRepository repo = repository;
        FamProfile targetProfile = profile;
        MediatorLiveData target = liveData;
        Resource resource = (Resource) data;
        Objects.requireNonNull(repo);
        // The source is not removed here, unlike in DeleteFamProfileObserver, so every later
        // emission runs this dispatch again.
        if (resource.isLoading()) {
            if (resource.data != null) {
                repo.getExecutors().diskIO.execute(new ResolveFamProfileTask(repo, targetProfile, resource, target));
            } else {
                repo.getExecutors().mainThread.execute(new PostMissingProfileErrorTask(target, targetProfile));
            }
        } else {
            repo.getExecutors().mainThread.execute(new ResourceReposter(target, resource));
        }
    }
}
