/*
 * Builds the local copy of a fam relation as seen from the other profile, then queues it for
 * saving. It takes the downloaded Profile from resource and decrypts it. It copies the relation
 * fields from the given famProfile with the fam type reversed, and stores any photo to disk. The
 * result goes to ViewedFamProfileSaver on the disk I/O executor, together with the same liveData
 * for the final result.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.mycircle.FamTypes;
import com.ixtevo.android.models.mycircle.ProfileFamModule;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.Resource;

import java.io.File;
import java.util.ArrayList;

public final class FamProfileCreator implements Runnable {
    public final FnfRepository repository;
    public final com.ixtevo.android.utilities.volley.Resource<Profile> resource;
    public final String famId;
    public final FamProfile famProfile;
    public final MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<FamProfile>> liveData;

    @Override
    public final void run() {
        // Expects resource.data to be a non-null Profile; the calls below have no null check.
        Profile profile = resource.data;
        profile.getProfilePrivateKey();
        profile.decryptProfileData();
        // The new object is keyed by famId and built from the downloaded profile, and the relation
        // fields below come from famProfile, the local side.
        FamProfile viewedProfile = new FamProfile(famId, profile);
        int famType = famProfile.getFamType();
        // The private key is read from the downloaded profile after its decryption steps, not from
        // famProfile.
        viewedProfile.setFamPrivateKey(profile.getPrivateKey());
        ArrayList<ProfileFamModule> famProfileModules = famProfile.getFamProfileModules();
        // The viewed profile sees the relation from the other side
        viewedProfile.setFamType(FamTypes.getReverseFamType(famType));
        viewedProfile.setFamProfileModules(famProfileModules);
        viewedProfile.setSex(famProfile.getSex());
        viewedProfile.setStatus(famProfile.getStatus());
        viewedProfile.setMembersCount(famProfile.getMembersCount());
        viewedProfile.setGroupID(famProfile.getGroupID());
        viewedProfile.setCreateTime(famProfile.getCreateTime());
        // Only a non-empty photo value is saved to disk. A null or empty one is left as the
        // constructor set it.
        if (!UtilCommon.isNullOrEmpty(viewedProfile.getFamPhoto())) {
            // On success the field holds the absolute path of the saved file in place of the value
            // it had before.
            File file = repository.getFileManager().saveProfileImage(viewedProfile.getFamID(), viewedProfile.getFamPhoto());
            if (file != null) {
                viewedProfile.setFamPhoto(file.getAbsolutePath());
            } else {
                // When saveProfileImage returns no file, the photo is cleared, so the unsaved
                // value is not carried into the stored profile.
                viewedProfile.setFamPhoto(null);
            }
        }
        repository.getAppExecutors().diskIO.execute(new ViewedFamProfileSaver(repository, viewedProfile, liveData));
    }

    public FamProfileCreator(
            FnfRepository repository,
            com.ixtevo.android.utilities.volley.Resource<Profile> resource,
            String famId,
            FamProfile famProfile,
            MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<FamProfile>> liveData
    ) {
        this.repository = repository;
        this.resource = resource;
        this.famId = famId;
        this.famProfile = famProfile;
        this.liveData = liveData;
    }
}
