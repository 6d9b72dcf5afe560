package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.volley.Resource;

/**
 * Publishes famProfile as a success: status 0 (Resource.loading), the status its observers take as
 * done, while status 4 (Resource.success) is their in-progress one. Uses setValue, so it must run
 * on the main thread.
 */
public final class FamProfileResourcePoster implements Runnable {
    public final MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<FamProfile>> liveData;
    public final FamProfile famProfile;

    @Override
    public final void run() {
        liveData.setValue(Resource.loading(famProfile));
    }

    public FamProfileResourcePoster(
            MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<FamProfile>> liveData,
            FamProfile famProfile
    ) {
        this.liveData = liveData;
        this.famProfile = famProfile;
    }
}
