/*
 * Handles the answer to a request to send a verification code. Only result 0 confirms the send and
 * starts the resend countdown on the verify-code page, which must be the
 * FragmentVerifySecurityCode at pager position 1. Results 1 and 2 only show an error toast, and
 * other values are ignored; in all of these cases the countdown is not started.
 */
package app.login

import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.FragmentVerifySecurityCode
import com.ixtevo.android.controlers.LoginManagerActivity
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.utilities.managers.LoginAPIManager

internal class VerificationCodeSentListener(private val activity: LoginManagerActivity) : LoginAPIManager.ResponseListener {
    override fun onResult(result: Int, common: Common?) {
        when (result) {
            0 -> {
                Toast.makeText(activity, R.string.str_verification_code_sent, Toast.LENGTH_SHORT).show()
                val fragment =
                    activity.pagerAdapter!!.getItem(1) as FragmentVerifySecurityCode
                fragment.startResendCountdown()
            }
            1 -> Toast.makeText(
                activity,
                R.string.please_retry_there_was_some_internal_error,
                Toast.LENGTH_SHORT
            ).show()
            2 -> Toast.makeText(
                activity,
                R.string.str_please_check_your_internet_connection,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
