package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.volley.Resource;

/**
 * Publishes a failed send with the profile that was sent; runs on the main thread.
 */
public final class FamSaveErrorTask implements Runnable {
    public final MediatorLiveData liveData;
    public final Resource resource;
    public final FamProfile profile;

    public FamSaveErrorTask(MediatorLiveData liveData, Resource resource, FamProfile profile) {
        this.liveData = liveData;
        this.resource = resource;
        this.profile = profile;
    }

    @Override
    public final void run() {
        liveData.setValue(new Resource(resource, profile));
    }
}
