/*
 * Sets the member count and status to 3 for one profile id and fam id pair through the fam
 * database helper, then forwards the given resource unchanged to the live data on the main thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

public final class UpdateStatusAndPostTask implements Runnable {

    public final FnfRepository repository;
    public final String profileId;
    public final String famId;
    public final MediatorLiveData liveData;
    public final Resource resource;

    public UpdateStatusAndPostTask(FnfRepository repository, String profileId, String famId,
                                   MediatorLiveData liveData, Resource resource) {
        this.repository = repository;
        this.profileId = profileId;
        this.famId = famId;
        this.liveData = liveData;
        this.resource = resource;
    }

    @Override
    public void run() {
        FnfRepository repo = repository;
        String pid = profileId;
        String fid = famId;
        MediatorLiveData target = liveData;
        Resource result = resource;
        repo.getFamDbHelper().updateMemberCountAndStatus(pid, fid, 3);
        // The post is queued only after the update call returns, and setValue requires the main
        // thread, hence the hop.
        repo.getExecutors().mainThread.execute(() -> target.setValue(result));
    }
}
