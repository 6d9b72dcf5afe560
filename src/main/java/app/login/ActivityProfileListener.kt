/*
 * Finishes login for a returning user once the activity profile request answers. onResponse
 * branches on the result code. 0 merges the returned profile into the activity's profile, sets
 * status 2, stores the photo, hands off to saveProfileAndLogin and logs a join event. 1 is a
 * server-side failure and any other code a network failure; both reset the confirm buttons, toast
 * a message, run the caller's UI callback and close the activity. The activity's profile is shared
 * state that must already be set before this listener is called.
 */
package app.login

import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.LoginManagerActivity
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.utilities.ProfileServerCallHelper

/**
 * Handles the activity profile response of an existing user and completes the login.
 */
internal class ActivityProfileListener(
    private val activity: LoginManagerActivity,
    private val postProcess: LoginManagerActivity.PostProcessOnProfile
) : ProfileServerCallHelper.ProfileResponseListener {
    override fun onResponse(result: Int, profile: Profile?) {
        when (result) {
            0 -> {
                // Both the activity's profile and the returned profile are unwrapped with !!, so a
                // success result with either one null throws instead of logging in.
                activity.profile!!.addActivityProfileInfo(profile!!)
                activity.profile!!.status = 2
                activity.profile!!.setPhotoToDisk(activity)
                LoginManagerActivity.saveProfileAndLogin(activity, activity.profile)
                LoggerService.enqueueLog(
                    activity, CircleLog
                        .createEvent(activity.profile!!.profileID, "JOINING_AS_EXISTING_USER")
                )
            }
            1 -> {
                activity.resetConfirmButtons()
                // A result of 1 must arrive with a non-null profile carrying responseCode and
                // message, or the !! throws before the toast and finish run.
                BaseFragmentDagger_MembersInjector.logError(
                    LoginManagerActivity.TAG,
                    "GetActivityProfile :: Code-" + profile!!.responseCode + " Message-" + profile.message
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
                    "GetActivityProfile :: Network Error"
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
