/*
 * Replaces the stored row for one fam profile. It deletes any row for the profile's fam and
 * profile id, then inserts the profile. If the insert succeeds, it adds the modules and sets the
 * profile on liveData from the main thread. A failed insert logs a warning and posts the database
 * error instead.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;

public final class SaveFamProfileTask implements Runnable {
    private final FnfRepository repository;
    private final FamProfile profile;
    private final MediatorLiveData liveData;

    public SaveFamProfileTask(FnfRepository repository, FamProfile profile, MediatorLiveData liveData) {
        this.repository = repository;
        this.profile = profile;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        FnfRepository repository = this.repository;
        FamProfile profile = this.profile;
        MediatorLiveData liveData = this.liveData;
        repository.getFamDbHelper().countFamProfiles(profile.getProfileID(), profile.getFamID());
        repository.getFamDbHelper().removeFamProfile(profile.getFamID(), profile.getProfileID());
        // Modules are written only after the row insert reports success, so a failed insert leaves
        // no new row or modules.
        if (repository.getFamDbHelper().insertProfileRow(profile)) {
            repository.getFamDbHelper().insertProfileModules(profile.getFamProfileModules());
            repository.getExecutors().mainThread
                    .execute(new FamProfileValueSetterAlt(liveData, profile));
        } else {
            BaseFragmentDagger_MembersInjector.logWarn("FnfRepository", "Db exception found");
            repository.getExecutors().mainThread.execute(new PostDbExceptionTask(liveData));
        }

    }
}
