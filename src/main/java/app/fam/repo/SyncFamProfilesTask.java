/*
 * Writes a list of fam profiles into the local database and then signals completion. A profile not
 * yet stored is marked photo-synced, has its image requested, and is inserted with its modules. A
 * stored profile whose status is not 3 has its old rows removed first and is then inserted the
 * same way, while one with status 3 is left as it is. PostEmptySuccessTask runs on the main thread
 * once every profile has been handled.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.InvitationHelper;

import java.util.ArrayList;
import java.util.Objects;

public final class SyncFamProfilesTask implements Runnable {
    private final FnfRepository repository;
    private final ArrayList profiles;
    private final MediatorLiveData result;

    public SyncFamProfilesTask(FnfRepository repository, ArrayList profiles, MediatorLiveData result) {
        this.repository = repository;
        this.profiles = profiles;
        this.result = result;
    }

    public final void run() {
        FnfRepository repository = this.repository;
        ArrayList profiles = this.profiles;
        MediatorLiveData result = this.result;
        Objects.requireNonNull(repository);
        FamProfile existingProfile;
        for (int i = 0; i < profiles.size(); ++i) {
            FamProfile tmsProfile = (FamProfile) profiles.get(i);
            existingProfile = repository.getFamDbHelper().findFamProfile(tmsProfile.getProfileID(), tmsProfile.getFamID());
            if (existingProfile == null) {
                tmsProfile.setIsSyncedPhoto(true);
                InvitationHelper.requestProfileImage(repository.getSyncManager(), tmsProfile);
                repository.getFamDbHelper().insertProfileRow(tmsProfile);
                repository.getFamDbHelper().insertProfileModules(tmsProfile.getFamProfileModules());
            } else if (existingProfile.getStatus() != 3) {
                // The two removeFamProfile calls pass the ids in each order before the fresh row
                // and modules go in.
                repository.getFamDbHelper().countFamProfiles(tmsProfile.getProfileID(), tmsProfile.getFamID());
                repository.getFamDbHelper().removeFamProfile(tmsProfile.getProfileID(), tmsProfile.getFamID());
                repository.getFamDbHelper().removeFamProfile(tmsProfile.getFamID(), tmsProfile.getProfileID());
                tmsProfile.setIsSyncedPhoto(true);
                InvitationHelper.requestProfileImage(repository.getSyncManager(), tmsProfile);
                repository.getFamDbHelper().insertProfileRow(tmsProfile);
                repository.getFamDbHelper().insertProfileModules(tmsProfile.getFamProfileModules());
            }
        }
        // This is queued after the loop, so observers are told only once every row is written.
        repository.getExecutors().mainThread.execute(new PostEmptySuccessTask(result));
    }
}
