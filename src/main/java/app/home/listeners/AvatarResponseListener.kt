/*
 * Handles the result of saving a chosen avatar: status 0 means success and any other status means
 * failure. On success it copies the returned photo ID and plain name into the fragment's current
 * profile, with each copy followed by its update call. It then closes the progress dialog,
 * refreshes the shown profile and passes the returned profile to the interaction listener. On
 * failure it only closes the dialog and shows a retry toast.
 */
package app.home.listeners

import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.listeners.ResponseListener
import com.ixtevo.android.controlers.home.AvatarSelectionFragment
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.Profile
import app.util.CommonHelper

class AvatarResponseListener(val fragment: AvatarSelectionFragment) : ResponseListener<Common> {
    override fun onResponse(status: Int, response: Common?) {
        // The cast allows null, but on status 0 the response must be a non-null Profile, or the !!
        // below throws.
        val responseProfile = response as Profile?
        if (status == 0) {
            fragment.profile!!.photoID = responseProfile!!.photoID
            // Each field is assigned before its matching update call, which takes the fragment's
            // activity and needs the fragment to be attached.
            fragment.profile!!.updatePlainProfilePhoto(fragment.activity!!)
            fragment.profile!!.plainName = responseProfile.plainName
            fragment.profile!!.updatePlainName(fragment.activity!!)
            fragment.isLoading = true

            fragment.progressDialog!!
            if (fragment.progressDialog!!.isShowing) {
                fragment.progressDialog!!.dismiss()
            }

            fragment.refreshCurrentProfile()
            // The interaction listener is optional; if it is null, the selection is applied
            // without notifying anyone.
            fragment.interactionListener?.onAvatarSelected(responseProfile)
        } else {
            fragment.progressDialog!!
            if (fragment.progressDialog!!.isShowing) {
                fragment.progressDialog!!.dismiss()
            }

            if (fragment.activity != null && !CommonHelper.isFragmentActivityFinishing(fragment)) {
                CommonHelper.showToast(
                    fragment,
                    R.string.str_something_occurred_try_again,
                    Toast.LENGTH_LONG
                )
            }
        }
    }
}
