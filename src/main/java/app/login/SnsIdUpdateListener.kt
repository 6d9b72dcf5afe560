/*
 * Last step of the new-user chain, called once the SNS id update on the sensitive profile server
 * answers. On result 0 it decrypts the activity profile's data, stores its photo, sets status 2
 * and logs in through saveProfileAndLogin, then queues a join-as-new-user event. This matches
 * ActivityProfileListener's success branch for existing users. On 1 or any other code it resets
 * the confirm buttons, logs, toasts, runs the UI callback and closes the activity.
 */
package app.login

import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.LoginManagerActivity
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.utilities.ProfileServerCallHelper

internal class SnsIdUpdateListener(
    private val activity: LoginManagerActivity,
    private val postProcess: LoginManagerActivity.PostProcessOnProfile
) : ProfileServerCallHelper.ProfileResponseListener1 {
    override fun onResponse(result: Int, common: Common?) {
        when (result) {
            0 -> {
                // activity.profile must be non-null here; each !! in this branch throws otherwise.
                activity.profile!!.decryptProfileData()
                activity.profile!!.savePhotoToDisk(activity)
                activity.profile!!.status = 2
                LoginManagerActivity.saveProfileAndLogin(activity, activity.profile)
                LoggerService.enqueueLog(
                    activity, CircleLog
                        .createEvent(activity.profile!!.profileID, "JOINING_AS_NEW_USER")
                )
            }
            1 -> {
                activity.resetConfirmButtons()
                // A result of 1 must come with a non-null Common, or the !! in the log message
                // throws before the toast and finish run.
                BaseFragmentDagger_MembersInjector.logError(
                    LoginManagerActivity.TAG,
                    "updateSNSIdToSensitive :: Code-" + common!!.responseCode + " Message-" + common.message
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
                activity.resetConfirmButtons()
                BaseFragmentDagger_MembersInjector.logDebug(
                    LoginManagerActivity.TAG,
                    "updateSNSIdToSensitive :: Network Error"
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
