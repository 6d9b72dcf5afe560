/*
 * Background task that refreshes one stored fam: the stored row's status and modules are kept, the
 * row is replaced, and the result goes to SavedFamPoster on the main thread. It reads and writes
 * the database directly, so it has to run off the main thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

/**
 * Replaces the stored fam with the refreshed one and publishes it on the main thread.
 */
public final class FamProfileStoreTask implements Runnable {
    public final FnfRepository repo;
    public final FamProfile famProfile;
    public final String userId;
    public final String name;
    public final MediatorLiveData liveData;

    public FamProfileStoreTask(FnfRepository repo, FamProfile famProfile, String userId, String name, MediatorLiveData liveData) {
        this.repo = repo;
        this.famProfile = famProfile;
        this.userId = userId;
        this.name = name;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        FamProfile stored = repo.getFamDbHelper().findFamProfile(userId, famProfile.getFamID());
        // With no stored row, the refreshed fam keeps its own status and modules.
        if (stored != null) {
            famProfile.setStatus(stored.getStatus());
            famProfile.setFamModules(stored.getFamModules());
        }
        repo.getFamDbHelper().countFamProfiles(userId, famProfile.getFamID());
        repo.getFamDbHelper().insertFamProfile(famProfile);
        repo.getExecutors().mainThread.execute(new SavedFamPoster(liveData, famProfile));
    }
}
