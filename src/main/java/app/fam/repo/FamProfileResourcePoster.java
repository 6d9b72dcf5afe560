package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.volley.Resource;

/**
 * Publishes famProfile as a success. Uses setValue, so it must run on the main thread.
 */
public final class FamProfileResourcePoster implements Runnable {
    public final MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<FamProfile>> liveData;
    public final FamProfile famProfile;

    @Override
    public final void run() {
        liveData.setValue(Resource.success(famProfile));
    }

    public FamProfileResourcePoster(
            MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<FamProfile>> liveData,
            FamProfile famProfile
    ) {
        this.liveData = liveData;
        this.famProfile = famProfile;
    }
}
