/*
 * Handles the raw body of the avatar list request. It parses the body into Avatars and gives the
 * fragment either the parsed list or an empty one. It then clears whichever loading indicator was
 * in use. The showProgress flag picks one of two UI modes: a progress dialog, which is dismissed
 * and followed by a toast on failure, or the inline avatar list layout, whose progress, list,
 * warning and message views are switched directly. It touches the fragment's progressDialog and
 * binding views, so it has to run on the main thread.
 */
package app.home.listeners

import android.view.View
import android.widget.Toast
import com.android.volley.Response
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.AvatarSelectionFragment
import com.ixtevo.android.models.common.Avatars
import app.util.CommonHelper

class AvatarListResponseListener(val fragment: AvatarSelectionFragment, val showProgress: Boolean) : Response.Listener<Any> {
    override fun onResponse(response: Any) {
        // The cast assumes the request delivers a String; any other body type throws
        // ClassCastException here.
        val avatarsJson = response as String
        BaseFragmentDagger_MembersInjector.logDebug(AvatarSelectionFragment.TAG, "GetAvators response - $avatarsJson")
        val avators = Avatars.getAvatorsFromJson(avatarsJson)

        if (avators.isSuccess) {
            val availableAvatars = ArrayList<AvatarSelectionFragment.Avatar>()

            avators.getAvatorList().forEach {
                // Every avatar starts unselected, and each one is built through the fragment's
                // inner Avatar class.
                availableAvatars.add(fragment.Avatar(it, false))
            }

            // The second argument is true on success here and false on the failure path below.
            fragment.setAvatarList(availableAvatars, true)

            if (showProgress) {
                // The dialog is dismissed only if it exists and is still showing, so a missing or
                // already closed dialog causes no error.
                if (fragment.progressDialog != null && fragment.progressDialog!!.isShowing) {
                    fragment.progressDialog!!.dismiss()
                }
            } else {
                fragment.binding.avatarListLayout.progress.visibility = View.GONE
                fragment.binding.avatarListLayout.avatarList.visibility = View.VISIBLE
                fragment.binding.avatarListLayout.warning.visibility = View.GONE
            }
        } else {
            fragment.setAvatarList(ArrayList(), false)

            if (showProgress) {
                if (fragment.progressDialog != null && fragment.progressDialog!!.isShowing) {
                    fragment.progressDialog!!.dismiss()
                }

                // No toast is shown once the fragment is detached or its activity is finishing.
                if (fragment.activity != null && !CommonHelper.isFragmentActivityFinishing(fragment)) {
                    CommonHelper.showToast(
                        fragment,
                        R.string.str_something_occurred_try_again,
                        Toast.LENGTH_LONG
                    )
                }
            } else {
                // Inline mode shows the retry message in the warning area instead of a toast, and
                // hides the list.
                fragment.binding.avatarListLayout.progress.visibility = View.GONE
                fragment.binding.avatarListLayout.message.setText(R.string.str_something_occurred_try_again)
                fragment.binding.avatarListLayout.avatarList.visibility = View.GONE
                fragment.binding.avatarListLayout.warning.visibility = View.VISIBLE
            }
        }
    }
}
