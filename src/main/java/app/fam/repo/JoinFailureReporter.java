/*
 * Publishes a failed join resource on the mediator and logs a warning with its response code and
 * message. It calls setValue, so it must run on the main thread. The new Resource is built from
 * the failed one and null.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.volley.Resource;

public final class JoinFailureReporter implements Runnable {
    public final MediatorLiveData liveData;
    public final Resource resource;

    @Override
    public final void run() {
        liveData.setValue(new Resource<>(resource, null));
        BaseFragmentDagger_MembersInjector.logWarn("FnfRepository", "could not connect join to corporate group." + "response code @" + resource.responseCode + " error message @" + resource.message);
    }

    public JoinFailureReporter(MediatorLiveData liveData, Resource resource) {
        this.liveData = liveData;
        this.resource = resource;
    }
}
