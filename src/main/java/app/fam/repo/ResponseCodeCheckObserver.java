/*
 * Decides what follows a response whose success leads to removing a fam link locally. A success,
 * or a failure whose data carries response code 27 or 5, goes to FamConnectionUpdater on the disk
 * I/O executor. Any other failure, including one with null data, is set on liveData unchanged from
 * the main thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

public final class ResponseCodeCheckObserver implements Observer {
    public final FnfRepository repository;
    public final String famId;
    public final String altId;
    public final MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<Common>> liveData;

    @Override
    public final void onChanged(Object obj) {
        com.ixtevo.android.utilities.volley.Resource<Common> resource = (com.ixtevo.android.utilities.volley.Resource<Common>) obj;
        if (!resource.isSuccess()) {
            Object data = resource.data;
            // A failure with response code 27 or 5 still goes on to the local cleanup
            if (data == null || ((Common) data).getResponseCode() != 27 && resource.data.getResponseCode() != 5) {
                repository.getAppExecutors().mainThread.execute(() -> liveData.setValue(resource));
                return;
            }
        }
        // famId and altId fill the updater's profileId and famId parameters in that order, and the
        // updater removes the link both ways.
        repository.getAppExecutors().diskIO.execute(new FamConnectionUpdater(repository, famId, altId, liveData, resource));
    }

    public ResponseCodeCheckObserver(
            FnfRepository repository,
            String famId,
            String altId,
            MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<Common>> liveData
    ) {
        this.repository = repository;
        this.famId = famId;
        this.altId = altId;
        this.liveData = liveData;
    }
}
