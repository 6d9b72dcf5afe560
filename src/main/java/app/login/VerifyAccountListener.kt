/*
 * Handles the server reply to the phone account verification. Code 0 merges the returned Profile
 * into the activity's profile and branches on its status. Status 1, or status 2 on a primary
 * profile, signals photo and profile fetched and goes on to fetchProfileKeys. Other statuses show
 * a toast, leave the code page and stay in the activity. Code 1 and any other code also show a
 * toast and reset the confirm buttons rather than finishing.
 */
package app.login

import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.LoginManagerActivity
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.utilities.managers.LoginAPIManager

/**
 * response listener to verify the phone account number
 */
class VerifyAccountListener(private val activity: LoginManagerActivity) : LoginAPIManager.ResponseListener {
    override fun onResult(code: Int, common: Common?) {
        when (code) {
            // Code 1 needs a non-null common, whose response code and message are logged.
            1 -> {
                BaseFragmentDagger_MembersInjector.logError(LoginManagerActivity.TAG, StringBuilder("VerifyThirdPartyAccount :: Code-").append(common!!.responseCode).append(" Message-").append(common.message).toString())
                Toast.makeText(activity, R.string.please_retry_there_was_some_internal_error, Toast.LENGTH_SHORT).show()
                activity.dismissProgressDialog()
                activity.goBackIfOnCodePage()
                activity.resetConfirmButtons()
            }
            0 -> {
                val profile = common as Profile

                //save & Initialise profile
                activity.profile!!.addSensitiveInfo(profile)
                // Status 1 signals both events without checking isPrimaryProfile.
                if (activity.profile!!.status == 1) {
                    activity.postProcessor!!.userDataEvents.onPhotoFetched()
                    activity.postProcessor!!.userDataEvents.onProfileFetched()
                } else if (activity.profile!!.status == 2) {
                    if (activity.profile!!.isPrimaryProfile) {
                        activity.postProcessor!!.userDataEvents.onPhotoFetched()
                        activity.postProcessor!!.userDataEvents.onProfileFetched()
                    } else {
                        // Failures here keep the activity open: they close the dialog, leave the
                        // code page and re-enable confirmation so the user can retry.
                        BaseFragmentDagger_MembersInjector.logDebug(LoginManagerActivity.TAG, "not primary profile")
                        Toast.makeText(activity, activity.getLoginErrorMessage(activity.profile!!.profileType), Toast.LENGTH_LONG).show()
                        activity.dismissProgressDialog()
                        activity.goBackIfOnCodePage()
                        activity.resetConfirmButtons()
                        return
                    }
                } else {
                    BaseFragmentDagger_MembersInjector.logError(LoginManagerActivity.TAG, "verifyThirdPartyAccount : valid profile status not found")
                    Toast.makeText(activity, R.string.please_retry_there_was_some_internal_error, Toast.LENGTH_SHORT).show()
                    activity.dismissProgressDialog()
                    activity.goBackIfOnCodePage()
                    activity.resetConfirmButtons()
                    return
                }
                // Reached only for status 1 or a primary profile with status 2, since the other
                // branches return first.
                activity.fetchProfileKeys()
            }
            else -> {
                // Unlike code 1, this path does not call goBackIfOnCodePage.
                activity.resetConfirmButtons()
                BaseFragmentDagger_MembersInjector.logDebug(LoginManagerActivity.TAG, "VerifyThirdPartyAccount :: Network Error")
                Toast.makeText(activity, R.string.str_please_check_your_internet_connection, Toast.LENGTH_SHORT).show()
                activity.dismissProgressDialog()
            }
        }
    }
}
