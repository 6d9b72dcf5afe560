/*
 * Observer that takes a loaded list of fam profiles, asks the server for those profiles by id, and
 * routes the reply to ProcessSyncResultObserver; anything else is set straight on result. A new
 * LiveResponse acts as both listeners of the request and as a source of result.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.models.mycircle.FamProfiles;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.InvitationHelper;
import com.ixtevo.android.utilities.volley.LiveResponse;
import com.ixtevo.android.utilities.volley.ProfilesByIdRequest;
import com.ixtevo.android.utilities.volley.Resource;

import java.util.concurrent.Executor;

public final class ProfilesFetchObserver implements Observer {
    private final FnfRepository repository;
    private final MediatorLiveData result;
    private final String famId;

    public ProfilesFetchObserver(FnfRepository repository, MediatorLiveData result, String famId) {
        this.repository = repository;
        this.result = result;
        this.famId = famId;
    }

    public final void onChanged(Object t) {
        final Resource profilesResource = (Resource) t;
        // Only a loading-state resource with at least one profile starts a request; a null or
        // empty list, or any other state, skips the network call. Its data is cast to FamProfiles
        // before the list is read.
        if (profilesResource.isLoading() && ((FamProfiles) profilesResource.data).getFamProfileList() != null
                && ((FamProfiles) profilesResource.data).getFamProfileList().size() > 0) {
            final LiveResponse response = new LiveResponse();
            // The response is added as a source before the request is queued, so the observer is
            // in place when the reply arrives.
            this.result.addSource(response, (Observer) (new ProcessSyncResultObserver(repository, profilesResource, result)));
            FamProfiles getProfilesByIDRequest = InvitationHelper.buildFamProfiles(this.famId, ((FamProfiles) profilesResource.data).getFamProfileList());
            repository.getRequestManager().addToRequestQueue(new ProfilesByIdRequest(this.repository.getContext(), "FnfRepository", getProfilesByIDRequest, response, response));
        } else {
            Executor mainThread = this.repository.getExecutors().mainThread;
            mainThread.execute(() -> result.setValue(profilesResource));
        }
    }
}
