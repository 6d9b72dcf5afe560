/*
 * Turns the server's profile in resource.data into a local FamProfile for userId, then hands it to
 * FamProfileStoreTask on the disk IO executor. The fam type comes from the existing fam, reversed
 * by FamTypes. The private key comes from the decrypted server profile. The photo field always
 * ends up as a local file path or null.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.mycircle.FamTypes;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.Resource;

import java.io.File;

public final class FamProfileBuilder implements Runnable {
    public final FnfRepository repo;
    public final Resource resource;
    public final String userId;
    public final FamProfile existingFam;
    public final FamProfile updatedFam;
    public final String name;
    public final MediatorLiveData liveData;

    @Override
    public final void run() {
        Profile serverProfile = (Profile) resource.data;
        serverProfile.getProfilePrivateKey();
        serverProfile.decryptProfileData();
        FamProfile famProfile = new FamProfile(userId, serverProfile);
        int famType = existingFam.getFamType();
        famProfile.setFamPrivateKey(serverProfile.getPrivateKey());
        famProfile.setFamType(FamTypes.getReverseFamType(famType));
        // photoChanged is false only when updatedFam has a non-empty photo id equal to the
        // server's. An empty or null id on updatedFam counts as changed, so ids "a" and "a" give
        // false, while "" and "a" give true.
        boolean photoChanged = !(!UtilCommon.isNullOrEmpty(updatedFam.getFamPhotoID()) && updatedFam.getFamPhotoID().equals(famProfile.getFamPhotoID()));
        boolean hasPhoto = !UtilCommon.isNullOrEmpty(famProfile.getFamPhoto());
        // When the photo is unchanged, when there is none, or when saving it fails, the photo
        // path is cleared.
        if (photoChanged && hasPhoto) {
            // Save the new photo (Base64 from the server) to a file and keep its local path
            File file = repo.getFileManager().saveProfileImage(famProfile.getFamID(), famProfile.getFamPhoto());
            if (file != null && file.exists()) {
                famProfile.setFamPhoto(file.getAbsolutePath());
            } else {
                famProfile.setFamPhoto(null);
            }
        } else {
            famProfile.setFamPhoto(null);
        }
        // Storing is handed to the disk IO executor, so this task only builds the profile and
        // FamProfileStoreTask does the database work.
        repo.getExecutors().diskIO.execute(new FamProfileStoreTask(repo, famProfile, userId, name, liveData));
    }

    public FamProfileBuilder(FnfRepository repo, Resource resource, String userId, FamProfile existingFam, FamProfile updatedFam, String name, MediatorLiveData liveData) {
        this.repo = repo;
        this.resource = resource;
        this.userId = userId;
        this.existingFam = existingFam;
        this.updatedFam = updatedFam;
        this.name = name;
        this.liveData = liveData;
    }
}
