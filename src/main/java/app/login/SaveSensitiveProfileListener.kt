/*
 * Handles the answer to saving the sensitive profile, the middle step of the new-user chain
 * started by SensitiveProfileRequestListener. On result 0 it builds a small Profile holding the
 * sensitive id, device token and a public key. It then asks the server to update the SNS id,
 * passing SnsIdUpdateListener and the same post-process object along so the chain can finish
 * login. On 1 (server error) or any other code (network error) it logs, toasts, runs the UI
 * callback and closes the activity.
 */
package app.login

import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.LoginManagerActivity
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.ProfileServerCallHelper
import com.ixtevo.android.utilities.SNSRegistrationUtil
import com.ixtevo.android.utilities.UtilCommon

internal class SaveSensitiveProfileListener(
    private val activity: LoginManagerActivity,
    private val postProcess: LoginManagerActivity.PostProcessOnProfile
) : ProfileServerCallHelper.ProfileResponseListener1 {
    override fun onResponse(result: Int, common: Common?) {
        when (result) {
            0 -> {

                //updating sns id
                //-----------------
                val pushID =
                    AppSettingDefaultValue.LanguageValueEnum.getDefaultStringValue(
                        activity,
                        "com.ixteVo.spKeys..publicKey",
                        ""
                    )
                // This new Profile carries only the sensitive id, the device's Firebase token as
                // its SNSID and the public key for the update.
                val userProfile = Profile()
                userProfile.sensitiveID = activity.profile!!.sensitiveID
                userProfile.SNSID = SNSRegistrationUtil.getToken(activity)
                userProfile.publicKey = pushID
                // Fallback: if the stored key is null or blank, the key already on the activity's
                // profile is sent instead.
                if (UtilCommon.isNullOrBlank(userProfile.publicKey)) userProfile.publicKey =
                    activity.profile!!.publicKey
                ProfileServerCallHelper.updateSNSIdToSensitive(
                    activity,
                    LoginManagerActivity.TAG,
                    userProfile,
                    SnsIdUpdateListener(activity, postProcess)
                )
            }
            1 -> {
                // A result of 1 is expected to carry a Common with responseCode and message; a
                // null here throws at the !! before the toast and finish run.
                BaseFragmentDagger_MembersInjector.logError(
                    LoginManagerActivity.TAG,
                    "SaveSensitiveProfile :: Code-" + common!!.responseCode + " Message-" + common.message
                )
                Toast.makeText(
                    activity,
                    R.string.please_retry_there_was_some_internal_error,
                    Toast.LENGTH_SHORT
                ).show()
                postProcess.runUiCallback()
                activity.finish()
            }
            else -> {
                BaseFragmentDagger_MembersInjector.logDebug(
                    LoginManagerActivity.TAG,
                    "SaveSensitiveProfile :: Network Error"
                )
                Toast.makeText(
                    activity,
                    R.string.str_please_check_your_internet_connection,
                    Toast.LENGTH_SHORT
                ).show()
                postProcess.runUiCallback()
                activity.finish()
            }
        }
    }

}
