/*
 * Starts the invitation response request for a fam profile and forwards each Resource it emits
 * straight into the shared MediatorLiveData. The source stays attached after the first value, so
 * later emissions are forwarded too. addSource must be called on the main thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

public final class FamProfileSyncTask implements Runnable {
    public final FnfRepository repository;
    public final MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<FamProfile>> liveData;
    public final FamProfile famProfile;

    @Override
    public final void run() {
        // The raw Observer cast lets a Resource of any type be forwarded, and postValue works from
        // any thread.
        liveData.addSource(repository.respondFamInvitation(famProfile), (Observer<Resource>) liveData::postValue);
    }

    public FamProfileSyncTask(
            FnfRepository repository,
            MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<FamProfile>> liveData,
            FamProfile famProfile
    ) {
        this.repository = repository;
        this.liveData = liveData;
        this.famProfile = famProfile;
    }
}
