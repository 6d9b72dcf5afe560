/*
 * Runnable that deletes the stored fam profile for one profile and fam id pair through the
 * repository's database helper. It then reports completion by posting a loading-state Resource
 * with no data. It does database work and uses postValue, so it is meant for a background
 * executor.
 */
package app.fam.repo;

import androidx.lifecycle.MutableLiveData;

import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

public final class DeleteFamProfilePairTask implements Runnable {
    private final FnfRepository repository;
    private final String profileId;
    private final String famId;
    private final MutableLiveData result;

    public DeleteFamProfilePairTask(FnfRepository repository, String profileId, String famId, MutableLiveData result) {
        this.repository = repository;
        this.profileId = profileId;
        this.famId = famId;
        this.result = result;
    }

    public final void run() {
        FnfRepository repository = this.repository;
        String profileId = this.profileId;
        String famId = this.famId;
        MutableLiveData result = this.result;
        repository.getFamDbHelper().countFamProfiles(profileId, famId);
        // The fam id is passed first here, then the profile id.
        repository.getFamDbHelper().removeFamProfile(famId, profileId);
        result.postValue(Resource.loading(null));
    }
}
