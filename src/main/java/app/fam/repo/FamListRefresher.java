/*
 * Background step that turns the server's profile list into fams under famId, stores each one,
 * then reads back the stored fams for famId and publishes that list on the main thread. Observers
 * get the database read-back, not the objects built in the loop, so rows stored earlier also
 * appear.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.Profiles;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

import java.util.ArrayList;

/**
 * Stores the public groups and channels the server returned as fams of famId and publishes
 * them. A verified channel (account type 4) becomes fam type 14, any other group fam type 15.
 */
public final class FamListRefresher implements Runnable {
    public final FnfRepository repository;
    public final Resource resource;
    public final String famId;
    public final boolean isFamily;
    public final MediatorLiveData liveData;

    public FamListRefresher(FnfRepository repository, Resource resource, String famId, boolean isFamily,
                            MediatorLiveData liveData) {
        this.repository = repository;
        this.resource = resource;
        this.famId = famId;
        this.isFamily = isFamily;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        ArrayList<FamProfile> groups = new ArrayList<>();
        // Data may be null or hold a null list; then nothing is stored, and only the read-back
        // below is published.
        Profiles profiles = (Profiles) resource.data;
        if (profiles != null && profiles.getProfileList() != null) {
            for (Profile group : profiles.getProfileList()) {
                FamProfile fam = new FamProfile(famId, group);
                fam.setFamType(group.getAccountType() == Profile.ProfileTypeEnum.VERIFIED_CHANNEL ? 14 : 15);
                fam.setStatus(group.getStatus());
                repository.getFamDbHelper().countFamProfiles(famId, fam.getFamID());
                repository.getFamDbHelper().insertFamProfile(fam);
                groups.add(fam);
            }
        }
        ArrayList<FamProfile> stored = repository.getFamDbHelper().getProfilesOfTypes(famId);
        // The new Resource keeps the network response's status but carries the database list as
        // its data.
        repository.getExecutors().mainThread.execute(() -> liveData.setValue(new Resource(resource, stored)));
    }
}
