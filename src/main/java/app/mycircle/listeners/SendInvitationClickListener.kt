/*
 * Handles the send-invitation click. Only when the activity was reached with navigatedFrom 2 does
 * it open the phone contact picker, passing 110; any other value does nothing.
 */
package app.mycircle.listeners

import android.view.View
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity

class SendInvitationClickListener(private val activity: SendInvitationForAllCaseActivity?) :
    View.OnClickListener {
    override fun onClick(v: View) {

        when {
            activity!!.navigatedFrom == 2 -> {
                activity.pickContactFromPhone(110)
            }
        }
    }

}
