/*
 * Handles the server reply to an avatar change made in an AvatarSelectionFragment. A zero response
 * code means success. The returned photo ID and plain name are copied into the fragment's own
 * profile, each saved through its update call. The progress dialog is then closed and the view
 * refreshed. When checkForChanges is set, the new values are also handed back to the hosting
 * activity as its result, and the interaction listener is told last. Any other code only closes
 * the dialog and, if the screen is still alive, shows a retry toast.
 */
package app.home.listeners

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.listeners.ResponseListener
import com.ixtevo.android.controlers.home.AvatarSelectionActivity
import com.ixtevo.android.controlers.home.AvatarSelectionFragment
import app.util.CommonHelper
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.Profile

class AvatarSelectionResponseListener(val fragment: AvatarSelectionFragment) : ResponseListener<Common> {
    override fun onResponse(response: Int, common: Common?) {
        // On success this reply must be a non-null Profile, because its fields are read with !!.
        val profile: Profile? = common as Profile?
        if (response == 0) {
            fragment.profile!!.photoID = profile!!.photoID
            fragment.profile!!.updatePlainProfilePhoto(fragment.activity!!)
            fragment.profile!!.plainName = profile.plainName
            fragment.profile!!.updatePlainName(fragment.activity!!)
            fragment.isLoading = true
            if (fragment.progressDialog!!.isShowing) {
                fragment.progressDialog!!.dismiss()
            }
            fragment.refreshCurrentProfile()
            if (fragment.checkForChanges) {
                // The fragment must be hosted by AvatarSelectionActivity for this cast to hold.
                // setResult only stores the intent, which is delivered with RESULT_OK once that
                // activity finishes.
                val avatarActivity: AvatarSelectionActivity = fragment.activity as AvatarSelectionActivity
                val name: String? = profile.plainName
                val photoId: String? = profile.photoID
                val avatarData = Intent()
                avatarData.putExtra("AVATAR_NAME", name)
                avatarData.putExtra("AVATAR_IMAGE", photoId)
                avatarActivity.setResult(Activity.RESULT_OK, avatarData)
            }
            fragment.interactionListener?.onAvatarSelected(profile)
        } else {
            if (fragment.progressDialog!!.isShowing) {
                fragment.progressDialog!!.dismiss()
            }
            // The toast is skipped when the fragment is detached or its activity is finishing,
            // since there is no live screen to show it on.
            if (fragment.activity != null && !CommonHelper.isFragmentActivityFinishing(fragment)) {
                CommonHelper.showToastFromResource(fragment, R.string.str_something_occurred_try_again, Toast.LENGTH_LONG)
            }
        }
    }
}
