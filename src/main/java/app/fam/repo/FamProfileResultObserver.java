/*
 * Routes each resource emitted for a fam profile lookup. A loading resource with data goes to
 * ResolveFamProfileStatusTask on the disk executor. A loading resource without data posts a
 * not-found error. Any other resource is passed to PostResourceCopyTask on the main thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

import java.util.Objects;

public final class FamProfileResultObserver implements Observer {

    public final FnfRepository repository;
    public final FamProfile profile;
    public final MediatorLiveData liveData;

    public FamProfileResultObserver(FnfRepository repository, FamProfile profile, MediatorLiveData liveData) {
        this.repository = repository;
        this.profile = profile;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Object data) {
        FnfRepository repo = repository;
        FamProfile fam = profile;
        MediatorLiveData resultLiveData = liveData;
        // The cast is unchecked, so the observed source must emit Resource values or this throws
        // ClassCastException.
        Resource resource = (Resource) data;
        Objects.requireNonNull(repo);
        if (resource.isLoading()) {
            // Null data is turned into an error here, so the status task only starts when the
            // resource carries a profile.
            if (resource.data != null) {
                repo.getExecutors().diskIO.execute(new ResolveFamProfileStatusTask(repo, fam, resultLiveData, resource));
            } else {
                repo.getExecutors().mainThread.execute(new PostProfileNotFoundTask(resultLiveData));
            }
        } else {
            repo.getExecutors().mainThread.execute(new PostResourceCopyTask(resultLiveData, resource));
        }
    }
}
