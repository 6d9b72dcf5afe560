/*
 * Waits for one answer from a LiveResponse and detaches it from the mediator, then routes the
 * Resource by outcome. A success goes with profileId and famId to FamResultTask on the disk IO
 * executor. A failure is set on the mediator unchanged through the main thread executor, because
 * setValue is only allowed there.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.LiveResponse;
import com.ixtevo.android.utilities.volley.Resource;

public final class FamResultObserver implements Observer {
    public final FnfRepository repo;
    public final MediatorLiveData liveData;
    public final LiveResponse response;
    public final String profileId;
    public final String famId;

    @Override
    public final void onChanged(Object value) {
        Resource result = (Resource) value;
        liveData.removeSource(response);
        if (result.isSuccess()) {
            repo.getExecutors().diskIO.execute(new FamResultTask(repo, profileId, famId, liveData, result));
        } else {
            repo.getExecutors().mainThread.execute(() -> liveData.setValue(result));
        }
    }

    public FamResultObserver(FnfRepository repo, MediatorLiveData liveData, LiveResponse response, String profileId, String famId) {
        this.repo = repo;
        this.liveData = liveData;
        this.response = response;
        this.profileId = profileId;
        this.famId = famId;
    }
}
