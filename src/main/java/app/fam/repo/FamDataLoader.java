/*
 * Builds a fresh MutableLiveData holding the chosen fam profile list and attaches it to the shared
 * MediatorLiveData with a FamListResultObserver. Both MutableLiveData.setValue and
 * MediatorLiveData.addSource must be called on the main thread, so run has to execute there even
 * though it reads the database. Once the mediator has an active observer, it delivers the stored
 * list to FamListResultObserver.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;

import java.util.ArrayList;

/**
 * Reads the primary fams (public groups, corporate groups and channels: types 15, 17 and 14) or
 * the secondary ones (public groups only, type 15) for famId and feeds the list through
 * FamListResultObserver.
 */
public final class FamDataLoader implements Runnable {
    public final FnfRepository repository;
    public final boolean isPrimary;
    public final String famId;
    public final MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<ArrayList<FamProfile>>> liveData;

    @Override
    public final void run() {
        MutableLiveData data;
        if (isPrimary) {
            DBHelperFam famHelper = repository.getFamHelper();
            data = new MutableLiveData<>();
            // The list is stored before addSource, so the new source already holds a value for the
            // mediator to pass on.
            data.setValue(famHelper.getProfilesOfTypes(famId));
        } else {
            DBHelperFam famHelper = repository.getFamHelper();
            data = new MutableLiveData<>();
            data.setValue(famHelper.getType15Profiles(famId));
        }
        liveData.addSource(data, new FamListResultObserver(liveData));
    }

    public FamDataLoader(
            FnfRepository repository,
            boolean isPrimary,
            String famId,
            MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<ArrayList<FamProfile>>> liveData
    ) {
        this.repository = repository;
        this.isPrimary = isPrimary;
        this.famId = famId;
        this.liveData = liveData;
    }
}
