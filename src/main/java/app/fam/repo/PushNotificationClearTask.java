/*
 * Acknowledges one push notification by its id through GCMHelper, using the repository's context.
 * RetryPushNotificationObserver runs it on the network executor, and the notification must be
 * non-null when it runs.
 */
package app.fam.repo;

import com.ixtevo.android.gcmmanager.GCMHelper;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.repository.FnfRepository;

public final class PushNotificationClearTask implements Runnable {

    public final FnfRepository repository;
    public final PushNotification notification;

    public PushNotificationClearTask(FnfRepository repository, PushNotification notification) {
        this.repository = repository;
        this.notification = notification;
    }

    @Override
    public void run() {
        FnfRepository repo = repository;
        PushNotification current = notification;
        GCMHelper.acknowledgeNotificationById(repo.getContext(), current.getID());
    }
}
