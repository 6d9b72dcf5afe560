/*
 * Handles the profile keys result. On code 0 it closes the progress UI, merges the returned
 * ProfileKeys into the profile, fills a missing profile public key from the response, signals
 * onSettingsFetched and stores a public key in default preferences. Code 1 logs the server
 * response code and message, and other codes are treated as network errors; both paths hide
 * progress, show a toast and finish the activity.
 */
package app.login

import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.LoginManagerActivity
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.ProfileKeys
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.LoginAPIManager

class PublicKeyResponseListener(private val activity: LoginManagerActivity) : LoginAPIManager.ResponseListener {
    override fun onResult(code: Int, common: Common?) {
        when (code) {
            0 -> {
                if (!activity.destroyed) {
                    // With a completable dialog, the verified message is shown first and
                    // PendingCheckRunnable closes the dialog 750 ms later, so the message stays
                    // visible; without one, the dialog closes at once.
                    if (activity.completableDialog != null) {
                        val message = activity.getString(R.string.verified)
                        activity.completableDialog?.setCompletionMessage(message)
                        activity.handler!!.postDelayed(PendingCheckRunnable(activity), 750)
                    } else
                        activity.dismissProgressDialog()
                }
                // The profile is updated from here on even when the activity is destroyed; only
                // the dialog handling is skipped.
                val publicKey = common as ProfileKeys
                //add the keys to profile confidential object
                activity.profile!!.addUserConfidentialInfo(publicKey)
                // The response's key is consulted only when the profile has no public key after
                // merging; if both are blank, the flow ends in error.
                if (UtilCommon.isNullOrBlank(activity.profile!!.publicKey)) {
                    if (UtilCommon.isNullOrBlank(publicKey.publicKey)) {
                        //the public key is missing for this profile
                        val errorMessage = java.lang.String.format("public key not found for sid %s ", activity.profile!!.sensitiveID)
                        BaseFragmentDagger_MembersInjector.logError(LoginManagerActivity.TAG, errorMessage)
                        // Posted to the UI thread, and the return skips onSettingsFetched.
                        activity.runOnUiThread(ErrorFinishRunnable(activity))
                        return
                    } else {
                        activity.profile!!.publicKey = publicKey.publicKey
                    }
                }
                activity.postProcessor!!.userDataEvents.onSettingsFetched()
                // A non-blank key in the response wins for storage; otherwise the profile's key is
                // stored, either the one set above or the one already present.
                val diffProfileID: Boolean = !UtilCommon.isNullOrBlank(publicKey.getPublicKey())
                //Updating data to shared preference
                if (diffProfileID) {
                    AppSettingDefaultValue.LanguageValueEnum.putDefaultString(activity, "com.ixteVo.spKeys..publicKey", publicKey.getPublicKey())
                } else {
                    AppSettingDefaultValue.LanguageValueEnum.putDefaultString(activity, "com.ixteVo.spKeys..publicKey", activity.profile!!.publicKey)
                }
            }
            1 -> {
                activity.hideProgress()
                activity.dismissProgressDialog()
                // On code 1, common must be non-null, or the !! throws before the toast.
                BaseFragmentDagger_MembersInjector.logError(LoginManagerActivity.TAG, StringBuilder("GetKeysOfAProfile :: Code-").append(common!!.responseCode).append(" Message-").append(common.message).toString())
                Toast.makeText(activity, R.string.please_retry_there_was_some_internal_error, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            else -> {
                activity.hideProgress()
                activity.dismissProgressDialog()
                BaseFragmentDagger_MembersInjector.logDebug(LoginManagerActivity.TAG, "GetKeysOfAProfile :: Network Error")
                Toast.makeText(activity, R.string.str_please_check_your_internet_connection, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
        }
    }
}
