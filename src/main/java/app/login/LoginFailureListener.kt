/*
 * Handles a failed sign-in attempt. It first restores the confirm buttons and closes the progress
 * dialog, so the screen is usable whichever branch follows, then picks an error dialog from the
 * exception. Invalid-credentials exceptions are mapped to an error value: a wrong code offers to
 * clear the field, an expired session offers to resend or cancel, and other values are logged and
 * shown by their description. Any other exception shows its localized message.
 */
package app.login

import androidx.appcompat.app.AlertDialog
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.LoginManagerActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.ixtevo.android.utilities.firebase.FirebaseAuthError as UserFirebaseAuthenticator

internal class LoginFailureListener(private val activity: LoginManagerActivity) : OnFailureListener {
    override fun onFailure(e: Exception) {
        activity.resetConfirmButtons()
        activity.dismissProgressDialog()
        if (e is FirebaseAuthInvalidCredentialsException) {
            // fromException maps the exception to one of the error values compared below; any
            // value not matched by the first two branches falls to the else branch.
            val error = UserFirebaseAuthenticator.fromException(e)
            when (error) {
                UserFirebaseAuthenticator.ERROR_INVALID_VERIFICATION_CODE -> activity.showErrorDialog(
                    activity.getString(R.string.incorrect_code_dialog_body),
                    IncorrectCodeDialogListener(activity)
                )
                UserFirebaseAuthenticator.ERROR_SESSION_EXPIRED -> {
                    val builder = AlertDialog.Builder(activity)
                    builder.setMessage(R.string.error_session_expired)
                    builder.setPositiveButton(R.string.resend_code, ResendCodeDialogListener(activity))
                    builder.setNegativeButton(R.string.cancel, ClearCodeDialogListener(activity))
                    builder.show()
                }
                else -> {
                    BaseFragmentDagger_MembersInjector.logWarn(LoginManagerActivity.TAG, "${error.description} $e")
                    activity.showErrorDialog(error.description, null)
                }
            }
        } else {
            activity.showErrorDialog(e.localizedMessage, null)
        }
    }
}
