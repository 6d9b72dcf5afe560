/*
 * Stores a fam profile locally after a server response and then reports it on the main thread. It
 * copies the response code into the profile, sets a colour and drops a photo path whose file no
 * longer exists. It writes the profile row and its modules, then queues SavedFamPoster with the
 * same profile object. resource.data must be non-null, since its response code is read without a
 * check.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.Resource;

import java.io.File;

public final class FamProfileSaver implements Runnable {
    public final FnfRepository repository;
    public final FamProfile famProfile;
    public final com.ixtevo.android.utilities.volley.Resource<Common> resource;
    public final MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<FamProfile>> liveData;

    @Override
    public final void run() {
        famProfile.setResponseCode(resource.data.getResponseCode());
        famProfile.setFamColor(Constants.getColorHexForFam());
        // Drop a photo path that no longer points to a file
        if (!UtilCommon.isNullOrEmpty(famProfile.getFamPhoto()) && !new File(famProfile.getFamPhoto()).exists()) {
            famProfile.setFamPhoto(null);
        }
        repository.getFamHelper().countFamProfiles(famProfile.getProfileID(), famProfile.getFamID());
        // The profile row is written before its modules, which are stored under the same profile
        // and fam ids.
        repository.getFamHelper().insertFamProfile(famProfile);
        // The trailing 2 is passed to insertProfileModules unchanged, and FamSexUpdater passes the
        // same value.
        repository.getFamHelper().insertProfileModules(famProfile.getProfileID(), famProfile.getFamID(), famProfile.getFamModules(), 2);
        // SavedFamPoster receives this same profile object, with all the changes made above.
        repository.getAppExecutors().mainThread.execute(new SavedFamPoster(liveData, famProfile));
    }

    public FamProfileSaver(
            FnfRepository repository,
            FamProfile famProfile,
            com.ixtevo.android.utilities.volley.Resource<Common> resource,
            MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<FamProfile>> liveData
    ) {
        this.repository = repository;
        this.famProfile = famProfile;
        this.resource = resource;
        this.liveData = liveData;
    }
}
