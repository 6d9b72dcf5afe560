/*
 * Turns the result of sending an invitation into feedback on the search screen. Status 4 is
 * ignored, 2 toasts a network error and 0 toasts that invitations were sent. Status 1 branches on
 * the response code: 9 opens the accept-request dialog with the returned profile, 18 shows an
 * invitation alert, and 19, 29 and 24 each toast their own message. Any other code or status falls
 * back to the general message.
 */
package app.mycircle.listeners

import android.widget.Toast
import androidx.lifecycle.Observer
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.mycircle.FragmentSearchCircle
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.utilities.InvitationHelper
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.volley.Resource

internal class InvitationResultObserver(private val fragment: FragmentSearchCircle) : Observer<Any?> {
    override fun onChanged(responseItem: Any?) {
        val r = responseItem as Resource<FamProfile>
        when (r.status) {
            4 -> {}
            2 -> Toast.makeText(fragment.context, R.string.network_error, Toast.LENGTH_SHORT).show()
            0 -> Toast.makeText(fragment.context, R.string.sent_invitations, Toast.LENGTH_SHORT).show()
            1 -> when (r.responseCode) {
                9 -> InvitationHelper.showAcceptRequestDialog(
                    fragment.activity!!,
                    r.data
                )
                // The alert needs a non-null context, so it is skipped while the fragment has no
                // context.
                18 -> if (fragment.context != null)
                    BaseFragmentDagger_MembersInjector.showInvitationAlert(fragment.context!!, 18)

                19 -> Toast.makeText(fragment.context, R.string.str_invalid_paramters_found_please_try_again_later, Toast.LENGTH_SHORT).show()
                29 -> Toast.makeText(fragment.context, fragment.getString(R.string.already_friend), Toast.LENGTH_SHORT).show()
                24 -> Toast.makeText(fragment.context, fragment.getString(R.string.str_cant_send_to_self), Toast.LENGTH_SHORT).show()

                else -> ViewUtilities.showGeneralMessage(fragment.context)

            }
            else -> ViewUtilities.showGeneralMessage(fragment.context)
        }
    }
}
