/*
 * Relays each emitted resource to the live data. When the response code is 1004 or the status is
 * 0, it also queues acknowledgement of the stored push notification on the network executor.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

import java.util.Objects;

public final class RetryPushNotificationObserver implements Observer {

    public final FnfRepository repository;
    public final PushNotification notification;
    public final MediatorLiveData liveData;

    public RetryPushNotificationObserver(FnfRepository repository, PushNotification notification, MediatorLiveData liveData) {
        this.repository = repository;
        this.notification = notification;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Object data) {
        FnfRepository repo = repository;
        PushNotification pendingNotification = notification;
        MutableLiveData target = liveData;
        Resource resource = (Resource) data;
        Objects.requireNonNull(repo);
        // Either condition alone triggers the acknowledgement; any other resource is relayed
        // without one.
        if (resource.responseCode == 1004 || resource.status == 0) {
            repo.getExecutors().networkIO.execute(new PushNotificationClearTask(repo, pendingNotification));
        }
        // The resource is posted in every case, after the acknowledgement has been queued, and
        // postValue lets this run from any thread.
        target.postValue(resource);
    }
}
