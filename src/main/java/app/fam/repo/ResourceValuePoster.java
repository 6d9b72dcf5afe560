/*
 * Sets on the mediator a new Resource built from the given Resource and null.
 * FamProfileUpdateObserver queues it on the main thread executor when an update response is not a
 * success.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.volley.Resource;

public final class ResourceValuePoster implements Runnable {
    public final MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<FamProfile>> liveData;
    public final com.ixtevo.android.utilities.volley.Resource<FamProfile> resource;

    @Override
    public final void run() {
        // The raw MutableLiveData view lets the newly built Resource be set without a type check
        // against the mediator's declared type.
        MutableLiveData target = liveData;
        // setValue throws unless called on the main thread, which is why this runs as a queued
        // task there.
        target.setValue(new Resource<>(resource, null));
    }

    public ResourceValuePoster(
            MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<FamProfile>> liveData,
            com.ixtevo.android.utilities.volley.Resource<FamProfile> resource
    ) {
        this.liveData = liveData;
        this.resource = resource;
    }
}
