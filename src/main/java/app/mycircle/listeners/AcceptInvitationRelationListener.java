/*
 * Applies a relation picked in RelationChangeDialog to the activity's fam profile and refreshes
 * the relation text. When the listener is built with fromDetails true, it then goes on to accept
 * the invitation.
 */
package app.mycircle.listeners;

import com.ixtevo.android.controlers.mycircle.AcceptInvitationActivity;
import com.ixtevo.android.controlers.mycircle.dialog.RelationChangeDialog;

public final class AcceptInvitationRelationListener implements RelationChangeDialog.RelationChangeListener {

    public final boolean fromDetails;
    public final AcceptInvitationActivity activity;

    public AcceptInvitationRelationListener(AcceptInvitationActivity activity, boolean fromDetails) {
        this.activity = activity;
        this.fromDetails = fromDetails;
    }

    @Override
    public void onRelationSelected(int codeValue) {
        activity.famProfile.setFamType(codeValue);
        // The profile is updated first because this call reads FamType back from it; the row is
        // found by profile id and fam id.
        activity.famDbHelper.updateFamType(activity.famProfile.ProfileID, activity.famProfile.FamID, activity.famProfile.FamType);
        activity.setRelationText(activity.relationText);
        if (fromDetails) {
            activity.acceptInvitation();
        }
    }
}
