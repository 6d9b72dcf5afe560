/*
 * Observes a Resource for the invitation request and reacts to its status. Status 4 returns at
 * once and skips dismissProgress. Statuses 1 and 3, and any unknown status, show a general error;
 * status 2 shows a network error. On status 0 it flags the live feed profile as updated, returns
 * RESULT_OK with StatusType 2 and the position, flags the fam profile change, broadcasts
 * onNewInvitationReceivedOrDenied with the fam id and finishes the activity.
 */
package app.mycircle.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.controlers.home.FragmentLiveFeed;
import com.ixtevo.android.controlers.mycircle.AcceptInvitationActivity;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.utilities.volley.Resource;

public final class AcceptInvitationResultObserver implements Observer {
    public final AcceptInvitationActivity activity;

    public AcceptInvitationResultObserver(AcceptInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource result = (Resource) o;
        switch (result.status) {
            case 4:
                // request still running, keep the progress open
                return;
            case 3:
                ViewUtilities.showError(activity);
                break;
            case 1:
                ViewUtilities.showError(activity);
                break;
            case 2:
                ViewUtilities.showNetworkError(activity);
                break;
            case 0:
                FragmentLiveFeed.profileUpdated = true;
                Intent intent = new Intent();
                intent.putExtra("StatusType", 2);
                intent.putExtra("Position", activity.position);
                activity.setResult(Activity.RESULT_OK, intent);
                FnfRepository.toggleFamProfileChanged(activity);
                Intent onNewInvitationReceivedOrDenied = new Intent("onNewInvitationReceivedOrDenied");
                onNewInvitationReceivedOrDenied.putExtra("ProfileID", activity.famId);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(onNewInvitationReceivedOrDenied);
                activity.finish();
                break;
            default:
                ViewUtilities.showError(activity);
                break;
        }
        // This is reached for every status except 4, so the progress closes after success as well
        // as after errors.
        activity.dismissProgress();
    }
}
