/*
 * Handles the server response of a fam list refresh. It detaches both the response and the local
 * source from the mediator. On success it queues FamListRefresher on the disk I/O executor with
 * famId and isFamily. On failure it attaches the local source again, this time with an
 * ErrorResourceObserver built from the failed resource.
 */
package app.fam.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.LiveResponse;
import com.ixtevo.android.utilities.volley.Resource;

public final class FamRefreshObserver implements Observer {
    public final FnfRepository repository;
    public final MediatorLiveData liveData;
    public final LiveResponse response;
    public final LiveData source;
    public final String famId;
    public final boolean isFamily;

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        liveData.removeSource(response);
        // The local source must be removed before the failure branch adds it again, because
        // MediatorLiveData.addSource throws IllegalArgumentException when a source that is already
        // attached gets a different observer.
        liveData.removeSource(source);
        if (resource.isSuccess()) {
            repository.getAppExecutors().diskIO.execute(new FamListRefresher(repository, resource, famId, isFamily, liveData));
        } else {
            liveData.addSource(source, new ErrorResourceObserver(liveData, resource));
        }
    }

    public FamRefreshObserver(
            FnfRepository repository,
            MediatorLiveData liveData,
            LiveResponse response,
            LiveData source,
            String famId,
            boolean isFamily
    ) {
        this.repository = repository;
        this.liveData = liveData;
        this.response = response;
        this.source = source;
        this.famId = famId;
        this.isFamily = isFamily;
    }
}
