/*
 * Runnable that sets on result a loading-state Resource carrying the given resource's data. The
 * status comes from loading rather than from resource. setValue means it needs the main thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.utilities.volley.Resource;

public final class PostResourceDataTask implements Runnable {
    private final MediatorLiveData result;
    private final Resource resource;

    public PostResourceDataTask(MediatorLiveData result, Resource resource) {
        this.result = result;
        this.resource = resource;
    }

    public final void run() {
        this.result.setValue(Resource.loading(this.resource.data));
    }
}
