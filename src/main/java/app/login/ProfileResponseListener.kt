/*
 * Handles the profile fetch result. On code 0 it merges the returned Profile into the activity's
 * profile. For a primary profile it then requests the profile keys and signals photo and profile
 * fetched; otherwise it shows the login error for the profile type and finishes. Codes 1 and 2
 * show an error toast and finish the activity, and any other code does nothing.
 */
package app.login

import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.LoginManagerActivity
import com.ixtevo.android.controlers.common.listeners.ResponseListener
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.Profile

class ProfileResponseListener(private val activity: LoginManagerActivity) : ResponseListener<Common> {
    override fun onResponse(code: Int, common: Common?) {
        when (code) {
            0 -> {
                val profile = common as Profile
                val extraProfile = activity.extraProfile!!
                // Without a profile public key, the name and photo are blanked before merging, and
                // status is set to 1.
                if (extraProfile.getProfilePublicKey() == null) {
                    profile.name = ""
                    profile.profilePhoto = ""
                    activity.profile!!.addSensitiveInfo(profile)
                    activity.profile!!.status = 1
                } else activity.profile!!.addSensitiveInfo(profile)

                if (activity.profile!!.isPrimaryProfile) {
                    activity.fetchProfileKeys()
                    activity.postProcessor!!.userDataEvents.onPhotoFetched()
                    activity.postProcessor!!.userDataEvents.onProfileFetched()
                } else {
                    Toast.makeText(activity, activity.getLoginErrorMessage(activity.profile!!.profileType), Toast.LENGTH_LONG).show()
                    activity.finish()
                }
            }
            1 -> {
                Toast.makeText(activity, R.string.please_retry_there_was_some_internal_error, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            2 -> {
                Toast.makeText(activity, R.string.str_please_check_your_internet_connection, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            else -> {
            }
        }
    }
}
