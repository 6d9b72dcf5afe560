/*
 * Turns the result of a request sent through InvitationHelper into an action on FamActivity.
 * Success deletes the fam profile. A failure does the same for response codes 27 and 5 and shows a
 * general error for any other code. An authentication error goes to the shared handler. Whatever
 * the outcome, the activity's progress dialog is dismissed last if it exists.
 */
package app.mycircle.listeners

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.mycircle.FamActivity
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.utilities.InvitationHelper
import com.ixtevo.android.utilities.ViewUtilities

class FamActivityResponseListener(private val famActivity: FamActivity) :
    InvitationHelper.ResponseListener {
    override fun onResponse(context: Int, common: Common?) {
        // 0: request succeeded, 1: request failed, 2: authentication error
        if (0 == context) {
            famActivity.deleteFamProfile()
        } else if (1 == context) {
            // When context is 1, common must not be null; a null response makes this line throw
            // before the dialog is dismissed.
            when (common!!.responseCode) {
                27, 5 -> famActivity.deleteFamProfile()
                19 -> {
                    // Code 19 only adds a debug log line before showing the same general error as
                    // the else branch.
                    BaseFragmentDagger_MembersInjector.logDebug(
                        "FamActivity@ ",
                        "Invalid parameter sent from client"
                    )
                    ViewUtilities.showGeneralError(famActivity)
                }
                else -> ViewUtilities.showGeneralError(famActivity)
            }
        } else if (2 == context) {
            ViewUtilities.handleAuthenticationError(famActivity)
        }
        // A context outside 0 to 2 changes nothing above but still reaches this dismissal.
        if (famActivity.progressDialog != null) {
            famActivity.progressDialog!!.dismiss()
        }
    }
}
