package app.home.listeners;

import android.widget.Toast;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.ProfileServerCallHelper;

import app.util.CommonHelper;

/**
 * Handles the updateSNSIdToSensitive reply. 0 clears the restore flag of the local login record,
 * 1 logs the server code and message, and anything else counts as a network error.
 */
public final class ProfileUpdateResponseListener implements ProfileServerCallHelper.ProfileResponseListener1 {
    public final MainActivity activity;

    public ProfileUpdateResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int result, Common response) {
        MainActivity self = activity;

        if (result == 0) {
            // The local update is skipped if the dialog is gone or the activity is finishing or
            // destroyed.
            if (self.showFamSelectDialog != null &&
                    !self.isFinishing() && !self.isDestroyed()) {
                self.loginDbHelper.setRestoreNeeded(self
                        .showFamSelectDialog.getProfileID(), false);
            }
        } else if (result == 1) {
            // response must be non-null for result 1.
            BaseFragmentDagger_MembersInjector.logError(self.logTag, CommonHelper.startBuilderWithString("updateSNSIdToSensitive :: Code-")
                    .append(response.getResponseCode()).append(" Message-")
                    .append(response.getMessage()).toString());
        } else {
            BaseFragmentDagger_MembersInjector.logDebug(self.logTag, "updateSNSIdToSensitive :: Network Error");
            // Network failures are also shown to the user, not only logged.
            Toast.makeText(self, R.string.str_please_check_your_internet_connection, Toast.LENGTH_SHORT).show();
        }

    }

}
