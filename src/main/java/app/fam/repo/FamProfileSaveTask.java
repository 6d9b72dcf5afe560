/*
 * Saves a fam profile locally when the fam DAO has no row for its profile and fam id. Whether or
 * not it saves, it then always reports to the main thread through FamSaveResultTask with the
 * original resource. A new row gets a colour from Constants, and its modules are inserted with a
 * fixed value of 2.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.Resource;

import java.io.File;

public final class FamProfileSaveTask implements Runnable {
    public final FnfRepository repo;
    public final FamProfile profile;
    public final MediatorLiveData liveData;
    public final Resource resource;

    @Override
    public final void run() {
        // Store the profile locally only when it is not saved yet
        if (repo.getFamDao().getProfileByProfileAndFamId(profile.getProfileID(), profile.getFamID()) == null) {
            profile.setFamColor(Constants.getColorHexForFam());
            // A photo path whose file no longer exists is cleared before the insert, so the stored
            // row does not point at a missing file.
            if (!UtilCommon.isNullOrEmpty(profile.getFamPhoto()) && !new File(profile.getFamPhoto()).exists()) {
                profile.setFamPhoto(null);
            }
            repo.getFamDao().insertFamProfile(profile);
            repo.getFamDao().insertProfileModules(profile.getProfileID(), profile.getFamID(), profile.getFamModules(), 2);
        }
        repo.getExecutors().mainThread.execute(new FamSaveResultTask(liveData, resource, profile));
    }

    public FamProfileSaveTask(FnfRepository repo, FamProfile profile, MediatorLiveData liveData, Resource resource) {
        this.repo = repo;
        this.profile = profile;
        this.liveData = liveData;
        this.resource = resource;
    }
}
