/*
 * Sets a loading-state resource with no data on the live data; setValue means this runnable must
 * run on the main thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.utilities.volley.Resource;

public final class PostEmptySuccessTask implements Runnable {

    public final MediatorLiveData liveData;

    public PostEmptySuccessTask(MediatorLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void run() {
        liveData.setValue(Resource.loading(null));
    }
}
