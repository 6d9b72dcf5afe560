/*
 * Handles the response of a request that was added as a source to a MediatorLiveData. A loading
 * resource, or one whose response code is 29, hands the work to ConnectCorporateProfileTask on the
 * disk executor. Any other outcome goes to JoinFailureReporter on the main thread. Either way, the
 * same live data receives the eventual result.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.LiveResponse;
import com.ixtevo.android.utilities.volley.Resource;

import java.util.Objects;

public final class DeleteFamProfileObserver implements Observer {

    public final FnfRepository repository;
    public final MediatorLiveData liveData;
    public final LiveResponse response;
    public final String profileId;
    public final FamProfile profile;

    public DeleteFamProfileObserver(FnfRepository repository, MediatorLiveData liveData, LiveResponse response,
                                    String profileId, FamProfile profile) {
        this.repository = repository;
        this.liveData = liveData;
        this.response = response;
        this.profileId = profileId;
        this.profile = profile;
    }

    @Override
    public void onChanged(Object data) {
        FnfRepository repo = repository;
        MediatorLiveData target = liveData;
        LiveResponse liveResponse = response;
        String pid = profileId;
        FamProfile famProfile = profile;
        Resource resource = (Resource) data;

        Objects.requireNonNull(repo);
        // The source is removed before dispatching, so this observer acts at most once for it;
        // without this, later emissions of the response would run the connect work again.
        target.removeSource(liveResponse);
        // isLoading is checked first, and a resource that is not loading still takes the connect
        // path when its responseCode equals 29.
        if (resource.isLoading() || resource.responseCode == 29) {
            repo.getExecutors().diskIO.execute(new ConnectCorporateProfileTask(repo, pid, famProfile, target, resource));
        } else {
            repo.getExecutors().mainThread.execute(new JoinFailureReporter(target, resource));
        }
    }
}
