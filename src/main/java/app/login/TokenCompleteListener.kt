/*
 * Takes the Firebase ID token result. On success it records the phone number, the token and
 * account type 4 on the activity's profile. It then sends a separate Profile carrying only the
 * token and account type to verifyThirdPartyAccount, and VerifyAccountListener handles the reply.
 * On failure or a null token, it resets the confirm buttons and closes the progress dialog.
 */
package app.login

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.LoginManagerActivity
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.utilities.InvitationHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.LoginAPIManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult

/**
 * on token complete listener to get the token from
 * firebase and verify the profile.
 */
class TokenCompleteListener(private val activity: LoginManagerActivity) : OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        // getResult() throws on a failed task
        val result = if (task.isSuccessful) task.result else null
        val idToken = result?.token
        if (task.isSuccessful && idToken != null) {
            // A null from formatInternationalNumber throws here through !!; only a blank result
            // falls back to the raw activity number below.
            var phone: String? = InvitationHelper.formatInternationalNumber(activity.phoneNumber)!!
            BaseFragmentDagger_MembersInjector.logDebug(LoginManagerActivity.TAG, "phone @$phone")
            phone = if (UtilCommon.isNullOrBlank(phone)) activity.phoneNumber else phone
            activity.profile!!.phone = phone
            activity.profile!!.IDToken = idToken
            activity.profile!!.accountType = 4
            val profile = Profile()
            profile.IDToken = idToken
            profile.accountType = 4
            LoginAPIManager.verifyThirdPartyAccount(activity, LoginManagerActivity.TAG, profile.getJSon(), VerifyAccountListener(activity))
        } else {
            activity.resetConfirmButtons()
            activity.dismissProgressDialog()
        }
    }
}
