package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

/**
 * The invitation was declined on the server: the stored invitation is removed, then the result is
 * published on the main thread.
 */
public final class FamResultTask implements Runnable {
    public final FnfRepository repo;
    public final String profileId;
    public final String famId;
    public final MediatorLiveData liveData;
    public final Resource result;

    public FamResultTask(FnfRepository repo, String profileId, String famId, MediatorLiveData liveData, Resource result) {
        this.repo = repo;
        this.profileId = profileId;
        this.famId = famId;
        this.liveData = liveData;
        this.result = result;
    }

    @Override
    public final void run() {
        repo.getFamDbHelper().countFamProfiles(profileId, famId);
        repo.getExecutors().mainThread.execute(() -> liveData.setValue(result));
    }
}
