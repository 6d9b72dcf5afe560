package app.mycircle.listeners

import android.content.Intent
import com.ixtevo.android.controlers.mycircle.AcceptInvitationActivity
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity
import com.ixtevo.android.controlers.mycircle.dialog.AcceptRequestDialog
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.mycircle.FamProfile

/**
 * This class is responsible for opening the accept invitation page.
 * This is listener to handle the click of accept button in accept dialog popup.
 * It opens the accept invitation screen with the current profile id and the selected FAM.
 */
class AcceptRequestListener(private val activity: SendInvitationForAllCaseActivity) : AcceptRequestDialog.ConfirmationListener {
    /**
     * This will be called if user click on accept button in the accept popup.
     *
     *
     * This method will switch the user to the accept invitation screen.
     */
    override fun confirm(famProfile: FamProfile) {
        // Requires a current profile in the global cache, or the lookup below throws. This screen
        // finishes right after starting the accept screen, so back does not return here.
        val intent = Intent(activity, AcceptInvitationActivity::class.java)

        //Set the profile id and also the fam id
        intent.putExtra("ProfileID",
                GlobalCache.getInstance(activity).currentProfile!!
                        .profileID)
        // FAM id, type and phone all come from the profile confirmed in the dialog. Key names are
        // plain strings shared with the receiving screen.
        intent.putExtra("FamID", famProfile.famID)
        intent.putExtra("FamType", famProfile.famType)
        intent.putExtra("PhoneNo", famProfile.famPhone)

        // starting the activity
        activity.startActivity(intent)

        // finishing the activity
        activity.finish()
    }


}
