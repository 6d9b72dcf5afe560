/*
 * Observes the accept invitation request's Resource and drives the activity from its status.
 * Status 4 shows the please-wait dialog and returns early, which leaves the dialog up. Statuses 1
 * and 3, and any unknown status, show a general error; status 2 shows a network error. Status 0
 * marks the live feed profile as updated, sets a RESULT_OK result with StatusType 3 and the row
 * position, broadcasts onNewFamConnected with the fam id, flags the fam profile change and
 * finishes. Every status except 4 then calls dismissProgress.
 */
package app.mycircle.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.FragmentLiveFeed;
import com.ixtevo.android.controlers.mycircle.AcceptInvitationActivity;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.utilities.volley.Resource;

public final class AcceptInvitationProgressObserver implements Observer {
    public final AcceptInvitationActivity activity;

    public AcceptInvitationProgressObserver(AcceptInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource result = (Resource) o;
        switch (result.status) {
            case 4:
                // The dialog is shown only when it exists and is not already showing, so repeated
                // status 4 updates do not call show again.
                if (activity.progressDialog != null &&
                        !activity.progressDialog.isShowing()) {
                    activity.progressDialog.setMessage(activity.getString(R.string.str_please_wait));
                    activity.progressDialog.show();
                }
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
                intent.putExtra("StatusType", 3);
                intent.putExtra("Position", activity.position);
                activity.setResult(Activity.RESULT_OK, intent);
                Intent broadcastIntent = new Intent("onNewFamConnected");
                broadcastIntent.putExtra("ProfileID", activity.famId);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(broadcastIntent);
                FnfRepository.toggleFamProfileChanged(activity);
                activity.finish();
                break;
            default:
                ViewUtilities.showError(activity);
                break;
        }
        activity.dismissProgress();
    }
}
