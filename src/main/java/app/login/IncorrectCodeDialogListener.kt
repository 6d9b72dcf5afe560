/*
 * Click handler for the incorrect-code dialog shown by LoginFailureListener: it clears the
 * confirmation code so the user can type it again. The current fragment must be a
 * SubmitConfirmationCodeLoginFragment or the cast throws.
 */
package app.login

import android.content.DialogInterface
import com.ixtevo.android.controlers.LoginManagerActivity
import com.ixtevo.android.controlers.SubmitConfirmationCodeLoginFragment

internal class IncorrectCodeDialogListener(private val activity: LoginManagerActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val fragment =
            activity.getCurrentFragment() as SubmitConfirmationCodeLoginFragment
        fragment.mBinding.confirmationCode.setText("")
    }
}
