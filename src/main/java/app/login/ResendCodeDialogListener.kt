/*
 * Resend action of the session-expired dialog: it clears the entered code, then goes back to phone
 * verification through onPhoneVerificationBack so a new code can be requested.
 */
package app.login

import android.content.DialogInterface
import com.ixtevo.android.controlers.LoginManagerActivity
import com.ixtevo.android.controlers.SubmitConfirmationCodeLoginFragment

internal class ResendCodeDialogListener(private val activity: LoginManagerActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val fragment =
            activity.getCurrentFragment() as SubmitConfirmationCodeLoginFragment
        fragment.mBinding.confirmationCode.setText("")
        activity.onPhoneVerificationBack()
    }
}
