/*
 * Periodic check of start-up resource loading on ResourceLoadActivity. With a non-empty status
 * list it cancels any queued progress check and scans the statuses, and the first one in state 0,
 * 1 or 3 decides the outcome. If the progress bar has reached the total, or the device is offline,
 * a restart snackbar is shown and a failed start-up event is logged; otherwise the check is posted
 * again after 250 ms. When no status is in those states, the stored settings are applied.
 */
package app.home.listeners;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.Profile;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Iterator;

import app.util.CommonHelper;

public final class ResourceLoadCheckRunnable implements Runnable {

    public final ResourceLoadActivity activity;

    @Override
    public final void run() {
        ResourceLoadActivity resourceLoadActivity = this.activity;
        ArrayList<ResourceLoadActivity.ResourceStatus> arrayList = resourceLoadActivity.resourceStatuses;
        // A null or empty list does nothing and schedules no further check.
        if (arrayList != null && arrayList.size() > 0) {
            // Removing queued copies first keeps at most one pending check, since this run may
            // post a new one below.
            resourceLoadActivity.handler.removeCallbacks(resourceLoadActivity.progressRunnable);
            Iterator<ResourceLoadActivity.ResourceStatus> it = resourceLoadActivity.resourceStatuses.iterator();
            boolean allLoaded = true;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ResourceLoadActivity.ResourceStatus next = it.next();
                int i = next.getState();
                // States other than 0, 1 and 3 are skipped. The country list listener sets 2 on
                // success and 3 on failure, so a list where every status is 2 falls through to
                // applyStoredSettings.
                if (i != 0 && i != 1 && i != 3) {
                    continue;
                } else if (resourceLoadActivity.binding.progressBar.getProgress() == resourceLoadActivity.totalResources) {
                    BaseFragmentDagger_MembersInjector.logDebug(ResourceLoadActivity.LOG_TAG, CommonHelper.startBuilderWithString("-->").append(next.getName()).toString());
                    if (!BaseFragmentDagger_MembersInjector.isNetworkConnected(resourceLoadActivity)) {
                        // Snackbar.LENGTH_INDEFINITE keeps the prompt until the user acts on it.
                        Snackbar snackbar = Snackbar.make(resourceLoadActivity.binding.rootLayout, R.string.str_please_check_your_internet_connection_restart, Snackbar.LENGTH_INDEFINITE);
                        // ResourceLoadClickListener serves the restart action on both snackbars of
                        // this branch, while the still-loading offline path below uses
                        // ResourceLoadClickListener2.
                        snackbar.setAction(R.string.str_restart, new ResourceLoadClickListener(resourceLoadActivity));
                        snackbar.show();
                    } else {
                        Snackbar snackbar = Snackbar.make(resourceLoadActivity.binding.rootLayout, R.string.str_some_unknown_error_occurred_restart, Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction(R.string.str_restart, new ResourceLoadClickListener(resourceLoadActivity));
                        snackbar.show();
                    }
                    Profile profile = resourceLoadActivity.profile;
                    // A missing profile logs the event with an empty ID.
                    LoggerService.enqueueLog(resourceLoadActivity, CircleLog.createEvent(profile != null ? profile.getProfileID() : "", "APP_INITIALIZATION_ATTEMPT_FAILED"));
                    return;
                } else if (!BaseFragmentDagger_MembersInjector.isNetworkConnected(resourceLoadActivity)) {
                    Snackbar snackbar = Snackbar.make(resourceLoadActivity.binding.rootLayout, R.string.str_please_check_your_internet_connection_restart, Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction(R.string.str_restart, new ResourceLoadClickListener2(resourceLoadActivity));
                    snackbar.show();
                    Profile profile = resourceLoadActivity.profile;
                    LoggerService.enqueueLog(resourceLoadActivity, CircleLog.createEvent(profile != null ? profile.getProfileID() : "", "APP_INITIALIZATION_ATTEMPT_FAILED"));
                    return;
                } else {
                    // When loading is still under way and the device is online, the check runs
                    // again in 250 ms; the return stops the scan, so only one retry is posted.
                    resourceLoadActivity.handler.postDelayed(resourceLoadActivity.progressRunnable, 250L);
                    return;
                }
            }
            if (allLoaded) {
                resourceLoadActivity.applyStoredSettings();
            }
        }
    }

    public ResourceLoadCheckRunnable(ResourceLoadActivity resourceLoadActivity) {
        this.activity = resourceLoadActivity;
    }
}
