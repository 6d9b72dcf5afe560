/*
 * Switches on the server status code, which has three handled values. Code 0 loads basic info for
 * the returned profile and forwards it through a ResourceForwardObserver. Code 1 posts the
 * returned object as a FamProfile resource. Code 2 posts a network error. Any other code leaves
 * the live data untouched.
 */
package app.fam.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

/**
 * Handles the profile response: on success the received profile is passed on to the repository,
 * otherwise an error is set on the live data.
 */
public final class InviteResponseListener implements ResponseListener {

    public final FnfRepository repository;
    public final MediatorLiveData liveData;
    public final Resource resource;

    public InviteResponseListener(FnfRepository repository, MediatorLiveData liveData, Resource resource) {
        this.repository = repository;
        this.liveData = liveData;
        this.resource = resource;
    }

    @Override
    public void onResponse(int statusCode, Common data) {
        FnfRepository repo = repository;
        MediatorLiveData target = liveData;
        Resource state = resource;
        if (statusCode == 0) {
            FamProfile profile = (FamProfile) data;
            // Status 5 is set on the received object before it is loaded, so loadFamBasicInfo sees
            // that value.
            profile.setStatus(5);
            LiveData basicInfoLiveData = repo.loadFamBasicInfo(profile);
            ResourceForwardObserver forwardObserver = new ResourceForwardObserver(repo, target, state);
            // Because it is added as a mediator source, the forward observer only receives values
            // while the target live data has active observers.
            target.addSource(basicInfoLiveData, forwardObserver);
        } else if (statusCode == 1) {
            // Code 1 still hands over the response object, which PostFamProfileValueTask later
            // casts to FamProfile; a different Common subtype would throw at that point.
            repo.getExecutors().mainThread.execute(new PostFamProfileValueTask(target, data));
        } else if (statusCode == 2) {
            repo.getExecutors().mainThread.execute(new PostNetworkErrorTask(target));
        }
    }

}
