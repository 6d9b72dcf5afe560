/*
 * Background task that writes a fam built from a server profile, keyed by its own profile and fam
 * ids, then hands it to SavedFamPoster on the main thread. Unlike FamProfileStoreTask, it carries
 * nothing over from the stored row, so the stored status and modules are not kept.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

/**
 * Replaces the stored fam with the one built from the server profile and publishes it on the main
 * thread.
 */
public final class ViewedFamProfileSaver implements Runnable {
    public final FnfRepository repository;
    public final FamProfile famProfile;
    public final MediatorLiveData<Resource<FamProfile>> liveData;

    public ViewedFamProfileSaver(FnfRepository repository, FamProfile famProfile, MediatorLiveData<Resource<FamProfile>> liveData) {
        this.repository = repository;
        this.famProfile = famProfile;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        repository.getFamDbHelper().countFamProfiles(famProfile.getProfileID(), famProfile.getFamID());
        repository.getFamDbHelper().insertFamProfile(famProfile);
        repository.getAppExecutors().mainThread.execute(new SavedFamPoster(liveData, famProfile));
    }
}
