/*
 * Runnable that chooses how AddCircleActivity loads contacts. With recreate true it calls
 * fetchPhoneData; otherwise it reloads the circle list and starts a new UpdatePhoneContactsTask,
 * stored on the activity first.
 */
package app.mycircle.listeners;

import android.os.AsyncTask;

import com.ixtevo.android.controlers.mycircle.AddCircleActivity;

public final class AddCircleContactsRunnable implements Runnable {
    public final AddCircleActivity activity;
    public final boolean recreate;

    public AddCircleContactsRunnable(AddCircleActivity activity,
                                     boolean recreate) {
        this.activity = activity;
        this.recreate = recreate;
    }

    @Override
    public void run() {
        if (recreate) {
            activity.fetchPhoneData();
        } else {
            activity.reloadCircleList();
            activity.setUpdatePhoneContactsTask(activity.new UpdatePhoneContactsTask());
            // The task runs on AsyncTask's thread pool rather than the default serial executor, so
            // it does not wait behind other AsyncTasks.
            activity.getUpdatePhoneContactsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
