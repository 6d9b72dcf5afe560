package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.volley.Resource;

/**
 * Publishes the stored fam as a success (status 0, which Resource.loading gives and the
 * observers of a fam load wait for); runs on the main thread.
 */
public final class SavedFamPoster implements Runnable {
    public final MediatorLiveData liveData;
    public final FamProfile famProfile;

    public SavedFamPoster(MediatorLiveData liveData, FamProfile famProfile) {
        this.liveData = liveData;
        this.famProfile = famProfile;
    }

    @Override
    public final void run() {
        liveData.setValue(Resource.loading(famProfile));
    }
}
