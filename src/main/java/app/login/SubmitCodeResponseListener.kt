/*
 * Reacts to submitting the security code by updating the verify-code page of the activity's pager,
 * which must be a FragmentVerifySecurityCode at position 1 or each cast throws. Result 2 is a
 * network failure, 0 a reply whose profile may or may not be primary, and 1 a server rejection;
 * other values do nothing. Each failure path sets the info message, re-enables submit and hides
 * progress so the user can retry. A primary-profile success instead leaves them as they are and
 * moves on to fetchProfileKeys.
 */
package app.login

import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.FragmentVerifySecurityCode
import com.ixtevo.android.controlers.LoginManagerActivity
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.utilities.managers.LoginAPIManager

internal class SubmitCodeResponseListener : LoginAPIManager.ResponseListener {
    /**
     * The login activity whose pager, profile and post processor this listener reads; it is set
     * once in the constructor.
     */
    private val activity: LoginManagerActivity

    constructor(loginManagerActivity: LoginManagerActivity) {
        activity = loginManagerActivity
    }

    override fun onResult(result: Int, common: Common?) {
        when (result) {
            2 -> {
                val fragment =
                    activity.pagerAdapter!!.getItem(1) as FragmentVerifySecurityCode
                fragment.setInfoMessage("", false, false)
                Toast.makeText(
                    activity,
                    R.string.str_please_check_your_internet_connection,
                    Toast.LENGTH_SHORT
                ).show()
                val fragment1 = activity.pagerAdapter!!.getItem(1) as FragmentVerifySecurityCode
                fragment1.setSubmitEnabled(true)
                activity.hideProgress()
            }
            0 -> {
                // On success the Common is expected to be a Profile; any other type throws a
                // ClassCastException.
                val profile = common as Profile
                if (profile.isPrimaryProfile) {

                    //update the sensitive info
                    activity.profile!!.addSensitiveInfo(profile)
                    activity.postProcessor!!.userDataEvents.onPhotoFetched()
                    activity.postProcessor!!.userDataEvents.onProfileFetched()
                    val fragment =
                        activity.pagerAdapter!!.getItem(1) as FragmentVerifySecurityCode
                    fragment.setInfoMessage("", false, true)
                    // The success path continues with fetchProfileKeys after the page shows its
                    // success state.
                    activity.fetchProfileKeys()
                    LoggerService.enqueueLog(
                        activity,
                        CircleLog.createEvent(
                            "",
                            "SUBMITTED_VERIFICATION_CODE_SUCCESSFUL"
                        )
                    )
                } else {
                    //show error message
                    val errorMssg = activity.getLoginErrorMessage(profile.profileType)
                    val fragment =
                        activity.pagerAdapter!!.getItem(1) as FragmentVerifySecurityCode
                    fragment.setInfoMessage(errorMssg, false, false)
                    val fragment1 = activity.pagerAdapter!!.getItem(1) as FragmentVerifySecurityCode
                    fragment1.setSubmitEnabled(true)
                    activity.hideProgress()
                }
            }
            1 -> {
                val profile: Common = common as Profile
                var messageId = R.string.please_retry_there_was_some_internal_error
                // check if it is security code mismatch or time expire
                if (profile.responseCode == 4)
                    messageId = R.string.server_security_code_not_matched else if (profile.responseCode == 3) messageId =
                    R.string.server_security_code_expired
                Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show()
                LoggerService.enqueueLog(
                    activity,
                    CircleLog.createEvent(
                        "",
                        "SUBMITTED_VERIFICATION_CODE_FAILED"
                    )
                )
                val fragment =
                    activity.pagerAdapter!!.getItem(1) as FragmentVerifySecurityCode
                // The same message id is reused for the info line on the page, so the toast and
                // the page text match.
                fragment.setInfoMessage(activity.getString(messageId), false, false)
                val fragment1 = activity.pagerAdapter!!.getItem(1) as FragmentVerifySecurityCode
                fragment1.setSubmitEnabled(true)
                activity.hideProgress()
            }
        }
    }
}
