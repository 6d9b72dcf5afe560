/*
 * Observer for the result of a profiles-by-id request. A loading-state result, the state these
 * tasks use to pass data on, goes with the original resource to MergeFamProfilesTask on the
 * networkIO executor. Any other result, such as an error, is set unchanged on result through the
 * main-thread executor.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class ProcessSyncResultObserver implements Observer {
    private final FnfRepository repository;
    private final Resource resource;
    private final MediatorLiveData result;

    public ProcessSyncResultObserver(FnfRepository repository, Resource resource, MediatorLiveData result) {
        this.repository = repository;
        this.resource = resource;
        this.result = result;
    }

    public final void onChanged(Object t) {
        FnfRepository repository = this.repository;
        Resource resource = this.resource;
        MediatorLiveData result = this.result;
        Resource syncResult = (Resource) t;
        Objects.requireNonNull(repository);
        if (syncResult.isLoading()) {
            repository.getExecutors().networkIO
                    .execute(new MergeFamProfilesTask(repository, resource, syncResult, result));
        } else {
            Executor mainThread = repository.getExecutors().mainThread;
            mainThread.execute(() -> result.setValue(syncResult));
        }

    }
}
