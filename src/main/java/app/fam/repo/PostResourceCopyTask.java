/*
 * Runnable that posts a data-free copy of resource to result, so observers learn the outcome
 * without the payload; postValue allows any thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixtevo.android.utilities.volley.Resource;

public final class PostResourceCopyTask implements Runnable {
    private final MediatorLiveData result;
    private final Resource resource;

    public PostResourceCopyTask(MediatorLiveData result, Resource resource) {
        this.result = result;
        this.resource = resource;
    }

    public final void run() {
        MutableLiveData liveData = this.result;
        Resource resource = this.resource;
        // Same status, message and response code, without the data
        liveData.postValue(new Resource<>(resource.status,
                resource.message,
                null,
                resource.responseCode));
    }
}
