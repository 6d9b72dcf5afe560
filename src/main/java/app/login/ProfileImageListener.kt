/*
 * Receives the downloaded profile bitmap from a Volley image request, encodes it as a Base64 PNG
 * string, stores it on the activity's profile, saves it to disk, and then signals onPhotoFetched
 * to the activity's post processor. A missing bitmap is only logged.
 */
package app.login

import android.graphics.Bitmap
import android.util.Base64
import com.android.volley.Response
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.LoginManagerActivity
import java.io.ByteArrayOutputStream

class ProfileImageListener(private val activity: LoginManagerActivity) : Response.Listener<Bitmap?> {

    override fun onResponse(bitmap: Bitmap?) {
        // A null bitmap is only logged; onPhotoFetched is not signalled on this path.
        if (bitmap == null) {
            BaseFragmentDagger_MembersInjector.logDebug(LoginManagerActivity.TAG, "image not found")
        } else {
            BaseFragmentDagger_MembersInjector.logDebug(LoginManagerActivity.TAG, "image  found")
            val stream = ByteArrayOutputStream()
            var userImage: String
            // If compression or encoding throws, the photo becomes an empty string; the profile is
            // still updated and onPhotoFetched still fires.
            userImage = try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                // NO_WRAP keeps the encoded string on a single line with no line breaks.
                Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logDebugException("ImageUtils", e)
                ""
            } finally {
                stream.close()
            }
            //set the user profile picture
            activity.profile!!.profilePhoto = userImage
            activity.profile!!.savePhotoToDisk(activity)
            activity.postProcessor!!.userDataEvents.onPhotoFetched()
        }
    }
}
