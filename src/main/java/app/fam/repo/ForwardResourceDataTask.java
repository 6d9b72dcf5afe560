/*
 * Runnable that sets on result a new Resource made from resource and the data of source. It calls
 * setValue, so it has to run on the main thread, for instance through a main-thread executor.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixtevo.android.utilities.volley.Resource;

public final class ForwardResourceDataTask implements Runnable {
    private final MediatorLiveData result;
    private final Resource resource;
    private final Resource source;

    public ForwardResourceDataTask(MediatorLiveData result, Resource resource, Resource source) {
        this.result = result;
        this.resource = resource;
        this.source = source;
    }

    public final void run() {
        MutableLiveData liveData = this.result;
        liveData.setValue(new Resource(this.resource, this.source.data));
    }
}
