/*
 * Runnable that sets on result a new Resource built from the given resource and profile. It uses
 * setValue, so it must run on the main thread; on any other thread LiveData throws
 * IllegalStateException.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.volley.Resource;

public final class PostFamProfileResultTask implements Runnable {
    private final MediatorLiveData result;
    private final Resource resource;
    private final FamProfile profile;

    public PostFamProfileResultTask(MediatorLiveData result, Resource resource, FamProfile profile) {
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
