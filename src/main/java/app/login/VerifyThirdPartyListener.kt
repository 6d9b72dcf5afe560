/*
 * Handles the server reply to a Google sign-in verification, using the GoogleSignInAccount given
 * at construction. Code 0 merges the returned Profile into the activity's profile. Status 1
 * downloads the Google photo when there is one and starts RequestGoogleAccountAsync. Status 2 on a
 * primary profile signals photo and profile fetched. Both of these then call fetchProfileKeys. A
 * non-primary or unknown status, code 1 and network errors show a toast and finish the activity.
 */
package app.login

import android.widget.ImageView
import android.widget.Toast
import com.android.volley.Request
import com.android.volley.toolbox.ImageRequest
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.LoginManagerActivity
import com.ixtevo.android.controlers.GmailProfileImageRequestListener
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.utilities.managers.LoginAPIManager
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/**
 * sign up listener for listening server third party
 * authentication.
 */
class VerifyThirdPartyListener(private val activity: LoginManagerActivity, private val googleAccount: GoogleSignInAccount) : LoginAPIManager.ResponseListener {
    override fun onResult(code: Int, common: Common?) {
        when (code) {
            1 -> {
                // On code 1, common must be non-null for the logged response code and message.
                BaseFragmentDagger_MembersInjector.logError(LoginManagerActivity.TAG, StringBuilder("VerifyThirdPartyAccount :: Code-").append(common!!.responseCode).append(" Message-").append(common.message).toString())
                Toast.makeText(activity, R.string.please_retry_there_was_some_internal_error, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            0 -> {
                val profile = common as Profile

                //Add new profile sensitive info
                activity.profile!!.addSensitiveInfo(profile)
                // For status 1, onPhotoFetched comes from ProfileImageListener after the download,
                // or from this branch when there is no photo URL.
                if (activity.profile!!.status == 1) {
                    //check picture URL of user, download it
                    if (googleAccount.photoUrl != null) {
                        //fetch the profile pic Image
                        if (googleAccount.photoUrl != null) {
                            // fetchProfileImage queues a Volley ImageRequest tagged with the
                            // activity TAG. Its 0 by 0 size means no size limit,
                            // ProfileImageListener receives the bitmap and
                            // GmailProfileImageRequestListener receives errors.
                            fetchProfileImage(googleAccount.photoUrl!!.toString())
                        }
                    } else {
                        //if no profile pic then move on
                        activity.postProcessor!!.userDataEvents.onPhotoFetched()
                    }
                    // Started in the status 1 branch whether or not there is a photo, right after
                    // any image request is queued.
                    activity.RequestGoogleAccountAsync(activity).execute(googleAccount)
                } else if (activity.profile!!.status == 2) {
                    if (activity.profile!!.isPrimaryProfile) {
                        activity.postProcessor!!.userDataEvents.onPhotoFetched()
                        activity.postProcessor!!.userDataEvents.onProfileFetched()
                    } else {
                        Toast.makeText(activity, activity.getLoginErrorMessage(activity.profile!!.profileType), Toast.LENGTH_LONG).show()
                        activity.finish()
                        return
                    }
                } else {
                    BaseFragmentDagger_MembersInjector.logError(LoginManagerActivity.TAG, "verifyThirdPartyAccount : valid profile status not found")
                    Toast.makeText(activity, R.string.please_retry_there_was_some_internal_error, Toast.LENGTH_SHORT).show()
                    activity.finish()
                    return
                }
                // Reached only for status 1 or a primary profile with status 2, since every other
                // branch returns after finishing.
                activity.fetchProfileKeys()
            }
            else -> {
                BaseFragmentDagger_MembersInjector.logDebug(LoginManagerActivity.TAG, "VerifyThirdPartyAccount :: Network Error")
                Toast.makeText(activity, R.string.str_please_check_your_internet_connection, Toast.LENGTH_SHORT).show()
                // Any code other than 0 and 1, including unknown ones, is reported as a network
                // error.
                activity.finish()
            }
        }
    }

    /**
     * will fetch the user image nd do necessary processing
     * for fetched image.
     *
     * @param absoluteFilepath the URL of the user image to download
     */
    private fun fetchProfileImage(absoluteFilepath: String?) {
        //create image request
        val request: Request<*> = ImageRequest(absoluteFilepath, ProfileImageListener(activity), 0, 0,
                ImageView.ScaleType.CENTER, null, GmailProfileImageRequestListener(activity))

        //tag the request
        request.setTag(LoginManagerActivity.TAG)

        //add the request to volley request queue
        VolleyRequestManager.getInstance(activity).addToRequestQueue(request)
    }

}
