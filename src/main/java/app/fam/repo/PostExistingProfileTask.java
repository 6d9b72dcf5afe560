/*
 * Runnable that sets on result a new Resource built from the given resource and an already stored
 * profile. FindFamProfileTask queues it on the main thread, as setValue requires, when the stored
 * profile has status 5.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.volley.Resource;

public final class PostExistingProfileTask implements Runnable {
    private final MediatorLiveData result;
    private final Resource resource;
    private final FamProfile profile;

    public PostExistingProfileTask(MediatorLiveData result, Resource resource, FamProfile profile) {
        this.result = result;
        this.resource = resource;
        this.profile = profile;
    }

    public final void run() {
        MutableLiveData liveData = this.result;
        Resource resource = this.resource;
        FamProfile profile = this.profile;
        liveData.setValue(new Resource(resource, profile));
    }
}
