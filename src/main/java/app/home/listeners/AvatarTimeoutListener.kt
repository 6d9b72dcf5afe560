/*
 * Reacts to a forced timeout of the avatar list request by logging a warning and setting an empty
 * avatar list on the fragment. When showDialog is true, the failure is reported through the
 * progress dialog and a toast. Otherwise it is shown inline inside the avatar list layout.
 */
package app.home.listeners

import android.view.View
import android.widget.Toast
import app.util.CommonHelper
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.AvatarSelectionFragment
import com.ixtevo.android.utilities.volley.JsonRequestBuilder

class AvatarTimeoutListener(val fragment: AvatarSelectionFragment, val showDialog: Boolean) : JsonRequestBuilder.ResponseListener {
    override fun onTimeout() {
        BaseFragmentDagger_MembersInjector.logWarn(AvatarSelectionFragment.TAG, "forced timeout")
        fragment.setAvatarList(ArrayList(), false)
        if (showDialog) {
            if (fragment.progressDialog != null && fragment.progressDialog!!.isShowing) {
                fragment.progressDialog!!.dismiss()
            }
            if (fragment.activity != null && !CommonHelper.isFragmentActivityFinishing(fragment)) {
                CommonHelper.showToastFromResource(fragment, R.string.str_something_occurred_try_again, Toast.LENGTH_LONG)
            }
        } else {
            // In the inline case the spinner and the retry button are hidden, and the warning row
            // with the try-again message is shown instead.
            fragment.binding.avatarListLayout.progress.setVisibility(View.GONE)
            fragment.binding.avatarListLayout.message.setText(R.string.str_something_occurred_try_again)
            fragment.binding.avatarListLayout.retry.setVisibility(View.GONE)
            fragment.binding.avatarListLayout.warning.setVisibility(View.VISIBLE)
        }

    }
}
