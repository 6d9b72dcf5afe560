/*
 * Reacts to a value from resultLiveData by detaching that source from the mediator. It then either
 * reloads the public group channels for famId through the repository, or re-attaches
 * resultLiveData with a SourceForwardObserver so later values pass straight through.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.repository.FnfRepository;

public final class FamListObserver implements Observer {
    public final FnfRepository repo;
    public final MediatorLiveData liveData;
    public final MutableLiveData resultLiveData;
    public final boolean refresh;
    public final String famId;

    @Override
    public final void onChanged(Object value) {
        // The source must be removed first because MediatorLiveData.addSource throws if the same
        // source is already added with a different observer.
        liveData.removeSource(resultLiveData);
        if (refresh) {
            repo.loadPublicGroupChannels(famId, liveData, resultLiveData, true);
        } else {
            liveData.addSource(resultLiveData, new SourceForwardObserver(liveData));
        }
    }

    public FamListObserver(FnfRepository repo, MediatorLiveData liveData, MutableLiveData resultLiveData, boolean refresh, String famId) {
        this.repo = repo;
        this.liveData = liveData;
        this.resultLiveData = resultLiveData;
        this.refresh = refresh;
        this.famId = famId;
    }
}
