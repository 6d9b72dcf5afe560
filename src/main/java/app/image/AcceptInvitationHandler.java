/*
 * Handles confirmation from an AcceptRequestDialog by opening AcceptInvitationActivity with the
 * identifiers of the request being accepted. The constructor fixes the launching activity and a
 * profile, and confirm() combines that stored profile's ID with the family details of the profile
 * passed in.
 */
package app.image;

import android.app.Activity;
import android.content.Intent;

import com.ixtevo.android.controlers.mycircle.AcceptInvitationActivity;
import com.ixtevo.android.controlers.mycircle.dialog.AcceptRequestDialog;
import com.ixtevo.android.models.mycircle.FamProfile;

public final class AcceptInvitationHandler implements AcceptRequestDialog.ConfirmationListener {
    public final Activity activity;
    public final FamProfile famProfile;

    public AcceptInvitationHandler(Activity activity, FamProfile famProfile) {
        this.activity = activity;
        this.famProfile = famProfile;
    }

    @Override
    public final void confirm(FamProfile famProfile) {
        Activity activity = this.activity;
        FamProfile currentProfile = this.famProfile;
        Intent intent = new Intent(activity, AcceptInvitationActivity.class);
        // ProfileID comes from the profile given at construction, while FamID, FamType and PhoneNo
        // come from the confirm() argument.
        intent.putExtra("ProfileID", currentProfile.getProfileID());
        intent.putExtra("FamID", famProfile.getFamID());
        intent.putExtra("FamType", famProfile.getFamType());
        intent.putExtra("PhoneNo", famProfile.getFamPhone());
        activity.startActivity(intent);
    }
}
