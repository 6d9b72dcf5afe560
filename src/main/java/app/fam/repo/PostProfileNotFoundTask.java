/*
 * Posts Resource.error with code 1 and a not-found message; postValue lets it run from any thread
 * and defers delivery.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.utilities.volley.Resource;

public final class PostProfileNotFoundTask implements Runnable {

    public final MediatorLiveData liveData;

    public PostProfileNotFoundTask(MediatorLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void run() {
        liveData.postValue(Resource.error(1, "profile not found"));
    }
}
