/*
 * Drives SendInvitationForAllCaseActivity from the result of an invitation request. While the
 * request is in progress it hides the keyboard and keeps the progress dialog open, then returns
 * early. On success it checks the returned profile's response code. Code 5 sends an SMS or shows
 * an information dialog, depending on how the screen was reached. Any other code broadcasts the
 * invite and closes the screen. Failures branch on the resource's response code into toasts,
 * dialogs or inline text. Every status except in-progress ends by dismissing the progress dialog.
 */
package app.mycircle.listeners

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.util.CommonHelper
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.dialog.CustomInformationDialog
import com.ixtevo.android.controlers.mycircle.DialogFamNotExistListener
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity
import com.ixtevo.android.controlers.mycircle.dialog.AcceptRequestDialog
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.utilities.InvitationHelper
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.volley.Resource

class InvitationResultObserver2(private val activity: SendInvitationForAllCaseActivity) :
    Observer<Any> {

    override fun onChanged(o: Any) {
        // Unchecked cast; the success branch requires data to be non-null.
        val resource = o as Resource<FamProfile?>
        when (resource.status) {
            // status 4: request in progress, the progress dialog stays open
            4 -> {
                ViewUtilities.hideKeyboardFrom(activity, activity.contactEt)
                // Checked so repeated in-progress updates do not show the dialog again.
                if (!activity.progressDialog!!.isShowing) {
                    activity.progressDialog!!.show()
                }
                // Returning here skips the dismissal at the end, so the dialog stays up until a
                // final status arrives.
                return
            }
            // status 0: request succeeded
            0 -> {
                // Only code 5 in the returned profile takes the send-type path; every other
                // success code finishes the screen below.
                if (resource.data!!.responseCode == 5) {
                    var sendType: Int
                    // For example, navigatedFrom 1 with an email contact gives 1 and a non-email
                    // contact gives 4. navigatedFrom 2 always gives 4, and any other value gives
                    // 0. Only 4 goes to SMS; 1 and 0 both show the information dialog.
                    when (activity.navigatedFrom) {
                        1 -> sendType =
                            if (activity.isEmailContact) 1 else 4
                        2 -> sendType =
                            4
                        else -> sendType = 0
                    }
                    // send type 4: the invitation goes out by SMS
                    if (sendType == 4) {
                        // currentProfile must be set here or the !! throws before the toast and
                        // log.
                        InvitationHelper.sendInvitationSms(
                            activity,
                            activity.contactToSendRequest,
                            activity.currentProfile!!
                        )
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.this_contact_does_exist_in_cc_now_we_are_going_notify_him_when_he_is),
                            Toast.LENGTH_SHORT
                        ).show()
                        // The logged event uses the current profile's id when there is one.
                        LoggerService.enqueueLog(
                            activity, CircleLog.createEvent(
                                if (activity.currentProfile != null) activity.currentProfile?.profileID else "",
                                "APP_INVITATION_SENT_VIA_PHONE"
                            )
                        )
                    } else {
                        // The dialog shows the activity's inviteMessage, and its button is handled
                        // by DialogFamNotExistListener.
                        val dialog = CustomInformationDialog()
                        val famNotExist = activity.inviteMessage
                        dialog.buttonListener = DialogFamNotExistListener(activity)
                        dialog.title = activity.getString(R.string.dialog_information)
                        dialog.description = famNotExist
                        dialog.buttonText = activity.getString(R.string.str_ok)
                        dialog.themeType = 1
                        // An exception from show is logged as a warning, so the email log event
                        // below is still enqueued.
                        try {
                            dialog.show(
                                activity.supportFragmentManager,
                                "SendInvitationForAllCaseActivity"
                            )
                        } catch (e: Exception) {
                            BaseFragmentDagger_MembersInjector.logWarn(
                                "SendInvitationForAllCaseActivity",
                                e.message
                            )
                        }

                        LoggerService.enqueueLog(
                            activity, CircleLog.createEvent(
                                if (activity.currentProfile != null) activity.currentProfile?.profileID else "",
                                "APP_INVITATION_SENT_VIA_EMAIL"
                            )
                        )
                    }
                } else {
                    // The broadcast runs before finish, and the toast follows the finish call.
                    activity.broadcastSuggestedInvite()
                    activity.finish()
                    Toast.makeText(activity, R.string.str_request_sent, Toast.LENGTH_SHORT).show()
                }
            }
            // status 1: request failed, handled by its response code
            1 -> when (resource.responseCode) {
                6 -> ViewUtilities.showGeneralError(
                    activity
                )
                // Code 9 offers an accept dialog for the profile returned in the data, and only
                // while the activity is not finishing.
                9 -> {
                    val contact = resource.data
                    if (!activity.isFinishing) {
                        val listener = AcceptRequestListener(activity)
                        val acceptRequestDialog = AcceptRequestDialog()
                        val args = Bundle()

                        args.putParcelable(
                            AcceptRequestDialog.FAM_PROFILE_KEY,
                            contact
                        )
                        acceptRequestDialog.arguments = args
                        // AcceptRequestListener receives the user's choice from the dialog.
                        acceptRequestDialog.confirmationListener = listener
                        acceptRequestDialog.show(activity.supportFragmentManager, null)
                    }
                }
                19 -> Toast.makeText(
                    activity, R.string.str_invalid_paramters_found_please_try_again_later,
                    Toast.LENGTH_SHORT
                ).show()
                // The ok button of this dialog is handled by ClearInputDialogListener.
                18 -> {
                    if (resource.responseCode == 18)
                        AlertDialog.Builder(activity)
                            .setMessage(R.string.str_invitation_already_sent)
                            .setPositiveButton(R.string.str_ok, ClearInputDialogListener(activity))
                            .create().show()
                }
                // Code 24 puts the cannot-send-to-self text into isAvailableUserText, colours it
                // with the missed colour and makes it visible.
                24 -> CommonHelper.setTextColorAndVisibility(
                    activity, R.color.medication_missed,
                    CommonHelper.setTextAndReturnView(
                        activity,
                        R.string.str_cant_send_to_self,
                        activity.isAvailableUserText
                    ), View.VISIBLE
                )
                // Code 29 is handled the same way as status 3 with response code 1004: broadcast,
                // toast, then finish.
                29 -> {
                    activity.broadcastSuggestedInvite()
                    Toast.makeText(activity, activity.getString(R.string.already_friend), Toast.LENGTH_SHORT)
                        .show()
                    activity.finish()
                }
                else -> ViewUtilities.showGeneralError(activity)
            }
            // Status 2 goes to the shared authentication error handler.
            2 -> ViewUtilities.handleAuthenticationError(activity)
            3 -> if (resource.responseCode == 1004) {
                activity.broadcastSuggestedInvite()
                Toast.makeText(activity, activity.getString(R.string.already_friend), Toast.LENGTH_SHORT)
                    .show()
                activity.finish()
            } else {
                ViewUtilities.showGeneralError(activity)
            }
            else -> ViewUtilities.showGeneralError(activity)
        }
        // Reached by every status except 4, including the error branches.
        if (activity.progressDialog != null && activity.progressDialog!!.isShowing) {
            activity.progressDialog!!.dismiss()
        }
    }
}
