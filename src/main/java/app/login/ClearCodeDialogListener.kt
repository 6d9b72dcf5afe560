/*
 * Dialog click handler that empties the confirmation code field; it is the cancel action of the
 * session-expired dialog, and the current fragment must be a SubmitConfirmationCodeLoginFragment
 * or the cast throws.
 */
package app.login

import android.content.DialogInterface
import com.ixtevo.android.controlers.LoginManagerActivity
import com.ixtevo.android.controlers.SubmitConfirmationCodeLoginFragment

internal class ClearCodeDialogListener(private val activity: LoginManagerActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val fragment =
            activity.getCurrentFragment() as SubmitConfirmationCodeLoginFragment
        fragment.mBinding.confirmationCode.setText("")
    }
}
