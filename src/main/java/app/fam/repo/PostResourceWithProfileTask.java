/*
 * Sets on the live data a new Resource built from an existing resource and a profile, both fixed
 * when the task is constructed. Because it uses setValue, it must run on the main thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.volley.Resource;

public final class PostResourceWithProfileTask implements Runnable {

    public final MediatorLiveData liveData;
    public final Resource resource;
    public final FamProfile profile;

    public PostResourceWithProfileTask(MediatorLiveData liveData, Resource resource, FamProfile profile) {
        this.liveData = liveData;
        this.resource = resource;
        this.profile = profile;
    }

    @Override
    public void run() {
        liveData.setValue(new Resource(resource, profile));
    }
}
