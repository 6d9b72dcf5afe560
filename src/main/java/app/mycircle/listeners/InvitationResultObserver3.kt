/*
 * Reacts to the result of sending an invitation from an FnfFragment and picks the feedback by
 * resource status, then by a response code. With status 0, a fam response code of 5 leads to an
 * SMS invitation for contact type 4 and to an information dialog for any other contact type, and
 * each path also enqueues a log event. Any other code shows the sent-invitations toast. With
 * status 1, the resource's response code selects a toast, an alert, an accept-request dialog or a
 * general error, and status 2 shows the network error toast.
 */
package app.mycircle.listeners

import android.widget.Toast
import androidx.lifecycle.Observer
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.dialog.CustomInformationDialog
import com.ixtevo.android.controlers.mycircle.FamNotExistDialogListener
import com.ixtevo.android.controlers.mycircle.FnfFragment
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.mycircle.ProfileConnectionViewItem
import com.ixtevo.android.utilities.InvitationHelper
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.volley.Resource

internal class InvitationResultObserver3(private val fragment: FnfFragment, private val item: ProfileConnectionViewItem) : Observer<Any> {

    override fun onChanged(o: Any?) {
        // A null emission throws at the !! below. Statuses without their own branch fall through
        // to the general error.
        val resource = o as Resource<*>?
        when (resource!!.status) {
            // Status 4 produces no feedback at all.
            4 -> {
            }
            0 -> {
                val fam = resource.data as FamProfile?
                val responseCode = fam?.responseCode
                // A missing FamProfile or a missing response code takes the else branch, the same
                // as any code other than 5.
                if (responseCode != null && responseCode == 5) {
                    val profileConnection = item.profileConnection!!
                    val contactType = profileConnection.contactType
                    if (contactType == 4) {
                        val contactInfo = profileConnection.contact
                        // The fragment must be attached and have a current profile, otherwise a !!
                        // throws before the toast and the log.
                        InvitationHelper.sendInvitationSms(fragment.context!!, contactInfo, fragment.currentProfile!!)
                        (Toast.makeText(fragment.context, fragment.getString(R.string.this_contact_does_exist_in_cc_now_we_are_going_notify_him_when_he_is), Toast.LENGTH_SHORT)).show()

                        // The event carries the current profile's ID, or an empty ID when no
                        // profile is set.
                        LoggerService.enqueueLog(fragment.context, CircleLog.createEvent(fragment.currentProfile.let { if (it != null) it.profileID else "" }, "APP_INVITATION_SENT_VIA_PHONE"))
                    } else {
                        val dialog = CustomInformationDialog()
                        val listener = FamNotExistDialogListener()
                        val title = fragment.getString(R.string.dialog_information)
                        val description = fragment.getString(R.string.this_contact_does_exist_in_cc_now_we_are_going_notify_him_when_he_is)
                        val buttonText = fragment.getString(R.string.str_ok)
                        dialog.buttonListener = listener
                        dialog.title = title
                        dialog.description = description
                        dialog.buttonText = buttonText
                        dialog.themeType = 1
                        val alertDialogTag = "SendInvitationForAllCaseActivity"
                        // Any exception from show is logged as a warning under the dialog tag
                        // instead of propagating, and the log event below is still enqueued.
                        try {
                            dialog.show(fragment.childFragmentManager, alertDialogTag)
                        } catch (e: Exception) {
                            BaseFragmentDagger_MembersInjector.logWarn(alertDialogTag, e.message)
                        }

                        LoggerService.enqueueLog(fragment.context, CircleLog.createEvent(fragment.currentProfile.let { if (it != null) it.profileID else "" }, "APP_INVITATION_SENT_VIA_EMAIL"))
                    }
                } else {
                    (Toast.makeText(fragment.context, R.string.sent_invitations, Toast.LENGTH_SHORT)).show()
                }
            }
            1 -> {
                val errorCode = resource.responseCode
                when (errorCode) {
                    6 ->
                        (Toast.makeText(fragment.context, R.string.server_error_msg, Toast.LENGTH_SHORT)).show()
                    18
                    -> {
                        // The alert is shown only while the fragment has a context; when the
                        // fragment is detached this code does nothing.
                        val context = fragment.context
                        if (context != null)
                            BaseFragmentDagger_MembersInjector.showInvitationAlert(context, errorCode)
                    }
                    19 ->
                        (Toast.makeText(fragment.context, R.string.str_invalid_paramters_found_please_try_again_later, Toast.LENGTH_SHORT)).show()
                    // The resource's data is passed as a possibly null FamProfile, and
                    // fragment.activity!! throws if the fragment is detached.
                    9
                    -> InvitationHelper.showAcceptRequestDialog(fragment.activity!!, resource.data as FamProfile?)

                    24 ->
                        (Toast.makeText(fragment.context, (fragment.getString(R.string.str_cant_send_to_self)), Toast.LENGTH_SHORT)).show()
                    29 ->
                        (Toast.makeText(fragment.context, (fragment.getString(R.string.already_friend)), Toast.LENGTH_SHORT)).show()
                    else -> ViewUtilities.showGeneralError(fragment.context)
                }
            }
            2 -> (Toast.makeText(fragment.context, R.string.network_error, Toast.LENGTH_SHORT)).show()
            else -> ViewUtilities.showGeneralError(fragment.context)
        }
    }
}
