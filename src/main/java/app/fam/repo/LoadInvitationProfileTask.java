/*
 * Loads the stored fam profile for an invitation by profile and fam id, then either reports an
 * error or starts a sync. A missing row yields error 1007 and a fam type of 0 yields error 1008;
 * both are posted from the background thread. Otherwise a request profile is built and
 * FamProfileSyncTask runs on the main thread with the same result.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.InvitationHelper;
import com.ixtevo.android.utilities.volley.Resource;

public final class LoadInvitationProfileTask implements Runnable {
    private final FnfRepository repository;
    private final String profileId;
    private final String famId;
    private final MediatorLiveData result;

    public LoadInvitationProfileTask(FnfRepository repository, String profileId, String famId, MediatorLiveData result) {
        this.repository = repository;
        this.profileId = profileId;
        this.famId = famId;
        this.result = result;
    }

    public final void run() {
        FnfRepository repository = this.repository;
        String profileId = this.profileId;
        String famId = this.famId;
        MediatorLiveData result = this.result;
        FamProfile imsProfile = repository.getFamDbHelper().findFamProfile(profileId, famId);
        FamProfile tmsProfile;
        // The null check has to come before getFamType, which is read from the same object.
        if (imsProfile == null) {
            result.postValue(Resource.error(1007, "invitation not found"));
        } else if (imsProfile.getFamType() == 0) {
            result.postValue(Resource.error(1008, "fam type not found"));
        } else {
            // The request profile is built from the stored one together with the default activity list.
            tmsProfile = InvitationHelper.buildFamRequestProfile(imsProfile, repository.getFamDbHelper().getDefaultActivityData());
            // FamProfileSyncTask runs on the main-thread executor, not on the thread that runs
            // this task.
            repository.getExecutors().mainThread.execute(new FamProfileSyncTask(repository, result, tmsProfile));
        }
    }
}
