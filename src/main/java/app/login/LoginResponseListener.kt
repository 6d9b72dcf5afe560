/*
 * Routes login API results to the login activity's pager. Result 0 carries a profile whose status
 * picks the next page, 1 is a server error with a response code, and 2 is a network failure. Each
 * handled branch hides the activity's progress, and the unrecoverable cases also finish the
 * activity. Pages are reached by fixed pager indexes: 1 for the security code fragment and 2 for
 * the name-and-picture fragment.
 */
package app.login

import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.FragmentTakeNameAndPicture
import com.ixtevo.android.controlers.FragmentVerifySecurityCode
import com.ixtevo.android.controlers.LoginManagerActivity
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.LoginAPIManager
import java.util.Locale

class LoginResponseListener(
    private val activity: LoginManagerActivity,
) : LoginAPIManager.ResponseListener {

    public override fun onResult(
        resultCode: Int,
        common: Common?
    ) {
        // Result codes other than 0, 1 and 2 do nothing, so the progress stays visible.
        when (resultCode) {
            // Success casts common to Profile, so any other object here throws.
            0 -> handleSuccessEvent(common as Profile)
            1 -> handleErrorResponse(common)
            2 -> handleErrorEvent()
        }
    }

    /**
     * On a network failure the user gets a short toast, the progress is hidden and the current
     * page stays.
     */
    private fun handleErrorEvent() {
        Toast.makeText(
            activity,
            R.string.str_network_error,
            Toast.LENGTH_SHORT
        ).show()
        activity.hideProgress()
    }

    private fun handleErrorResponse(common: Common?) {
        // Logs the server code and message with English formatting, such as "Response Code: 36 ::
        // Message: ...". common must be non-null here.
        BaseFragmentDagger_MembersInjector.logDebug(
            LoginManagerActivity.TAG,
            String.format(
                Locale.ENGLISH,
                "Response Code: %d :: Message: %s",
                common!!.responseCode,
                common.message
            )
        )
        // Code 36 shows the SMS toast and 39 the email toast; every other code falls back to the
        // generic retry message. All three branches hide the progress without changing the page.
        if (36 == common.responseCode) {
            Toast.makeText(
                activity,
                R.string.str_we_could_not_send_sms_to_your_phone,
                Toast.LENGTH_SHORT
            ).show()
            activity.hideProgress()
        } else if (39 == common.responseCode) {
            Toast.makeText(
                activity,
                R.string.str_we_could_not_send_email_to_your_email,
                Toast.LENGTH_SHORT
            ).show()
            activity.hideProgress()
        } else {
            Toast.makeText(
                activity,
                R.string.please_retry_there_was_some_internal_error,
                Toast.LENGTH_SHORT
            ).show()
            activity.hideProgress()
        }
    }

    private fun handleSuccessEvent(profile: Profile?) {
        // Any status other than 1 or 2, for example 0 or 3, ends in handleProfileError, which
        // finishes the activity.
        when {
            // Status 2: the security code page comes next
            profile!!.status == 2 -> {
                check2FAVerification(profile)
            }
            // Status 1: the name and picture page comes next
            profile.status == 1 -> {
                handleProfile(profile)
            }
            else -> {
                handleProfileError()
            }
        }
    }

    private fun check2FAVerification(profile: Profile?) {
        // Only a primary profile continues to the security code page, which is prefilled with an
        // empty code.
        if (profile!!.isPrimaryProfile) {
            val fragmentVerifySecurityCode = activity.pagerAdapter!!.getItem(1) as FragmentVerifySecurityCode
            // The email comes from the activity's stored profile, not from the response profile.
            fragmentVerifySecurityCode.prefillFields(activity.profile!!.email, "")
            activity.binding!!.viewPager.currentItem = 1
            activity.hideProgress()
        } else {
            // A non-primary profile ends the login with a log entry, a long toast chosen by
            // profile type, and finish.
            activity.hideProgress()
            BaseFragmentDagger_MembersInjector.logDebug(
                LoginManagerActivity.TAG,
                "primary profile not found"
            )
            Toast.makeText(
                activity,
                activity.getLoginErrorMessage(profile.profileType),
                Toast.LENGTH_LONG
            ).show()
            activity.finish()
        }
    }

    private fun handleProfile(profile: Profile) {
        // Both user data events are signalled before the profile is merged.
        activity.postProcessor!!.userDataEvents.onPhotoFetched()
        activity.postProcessor!!.userDataEvents.onProfileFetched()
        // The photo path is saved before addSensitiveInfo merges the response. If profilePhoto is
        // then null or blank, the saved path is restored: a stored "a.jpg" and a merged "" give
        // "a.jpg", while a merged "b.jpg" is kept.
        var photoPath = activity.profile!!.profilePhoto
        activity.profile!!.addSensitiveInfo(profile)
        activity.profile!!.profilePhoto = if (!UtilCommon.isNullOrBlank(activity.profile!!.profilePhoto)) activity.profile!!.profilePhoto else photoPath
        photoPath = activity.profile!!.profilePhoto
        // The name page gets the resolved photo path and an empty name, both as fields and on
        // screen, before the pager moves to it.
        val fragmentTakeNameAndPicture = activity.pagerAdapter!!.getItem(2) as FragmentTakeNameAndPicture
        fragmentTakeNameAndPicture.profilePicturePath = photoPath
        fragmentTakeNameAndPicture.name = ""
        fragmentTakeNameAndPicture.setProfilePicture(photoPath)
        fragmentTakeNameAndPicture.setNameText("")
        activity.binding!!.viewPager.currentItem = 2
        activity.hideProgress()
    }

    /**
     * An unknown status hides the progress, logs an error, shows the generic toast and finishes
     * the activity.
     */
    private fun handleProfileError() {
        activity.hideProgress()
        BaseFragmentDagger_MembersInjector.logError(
            LoginManagerActivity.TAG,
            "sendVerificationCode : valid profile status not found"
        )
        Toast.makeText(
            activity,
            R.string.please_retry_there_was_some_internal_error,
            Toast.LENGTH_SHORT
        ).show()
        activity.finish()
    }

}
