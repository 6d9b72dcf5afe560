/*
 * Handles the response of a fam profile update request. It first detaches the response from the
 * mediator. On success it queues FamSexUpdater on the disk I/O executor to apply the result
 * locally. On failure it queues ResourceValuePoster on the main thread to publish the Resource.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.LiveResponse;
import com.ixtevo.android.utilities.volley.Resource;

public final class FamProfileUpdateObserver implements Observer {
    public final FnfRepository repository;
    public final MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<FamProfile>> liveData;
    public final LiveResponse response;
    public final FamProfile famProfile;

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        // Removing the source first stops further emissions from this response from reaching the
        // observer, so the branch below runs once per attach.
        liveData.removeSource(response);
        if (resource.isSuccess()) {
            // The successful Resource is passed on as it is, and FamSexUpdater reads the sex from
            // its data.
            repository.getAppExecutors().diskIO.execute(new FamSexUpdater(repository, famProfile, resource, liveData));
        } else {
            repository.getAppExecutors().mainThread.execute(new ResourceValuePoster(liveData, resource));
        }
    }

    public FamProfileUpdateObserver(
            FnfRepository repository,
            MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<FamProfile>> liveData,
            LiveResponse response,
            FamProfile famProfile
    ) {
        this.repository = repository;
        this.liveData = liveData;
        this.response = response;
        this.famProfile = famProfile;
    }
}
