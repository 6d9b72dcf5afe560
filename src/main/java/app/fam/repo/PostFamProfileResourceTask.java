/*
 * Posts to the live data a Resource built with status 3, no message, the given profile as data and
 * response code 1004. Because it uses postValue, it may run on any thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.volley.Resource;

public final class PostFamProfileResourceTask implements Runnable {

    public final MediatorLiveData liveData;
    public final FamProfile profile;

    public PostFamProfileResourceTask(MediatorLiveData liveData, FamProfile profile) {
        this.liveData = liveData;
        this.profile = profile;
    }

    @Override
    public void run() {
        liveData.postValue(new Resource<>(3, null, profile, 1004));
    }
}
