/*
 * Sets on the live data a resource with status 2, the message "network error", no data and
 * response code 0; it must run on the main thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.utilities.volley.Resource;

public final class PostNetworkErrorTask implements Runnable {

    public final MediatorLiveData liveData;

    public PostNetworkErrorTask(MediatorLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void run() {
        liveData.setValue(new Resource<>(2, "network error", null, 0));
    }
}
