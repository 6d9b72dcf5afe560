/*
 * Routes the result of a connection request for one friend/family row. Loading emissions are
 * ignored. On success the fragment refreshes its dot, a local "onNewFamConnected" broadcast
 * carries the fam ID, and the host activity dismisses the matching in-app invite. Failures are
 * sorted first by response code and then by status.
 */
package app.mycircle.listeners

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.MainActivity
import com.ixtevo.android.controlers.mycircle.FnfFragment
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.volley.Resource

class ConnectionResultObserver(private val fragment: FnfFragment, private val value: FriendFamilyViewItem,
                               private val position: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        val res = o as Resource<*>?
        // status 4: loading, 0: success, 2: network error, 1: error
        if (res!!.status == 4)
            return
        if (res.status == 0) {
            fragment.updateDotVisibility()
            val intentBroad = Intent(
                "onNewFamConnected")
            intentBroad.putExtra("ProfileID", value.famProfile
                .famID)
            LocalBroadcastManager.getInstance(fragment.context!!)
                .sendBroadcast(intentBroad)
            // The host must be a MainActivity; another type makes the cast throw, and a null
            // activity fails at the !!.
            val activity = fragment.activity as MainActivity?
            activity!!.dismissInAppInvites(value.famProfile
                .famID)
        } else {
            // Response codes are checked before status, so 1007 or 1008 wins even when status is
            // 2. A 1008 reopens the accept-invitation flow for the same row and position.
            if (res.responseCode == 1007) {
                Toast.makeText(fragment.context, R.string.invitation_no_longer_available,
                        Toast.LENGTH_SHORT).show()
            } else if (res.responseCode == 1008) {
                fragment.openAcceptInvitation(value, position)
            } else if (res.status == 2) {
                ViewUtilities.showNetworkErrorToast(fragment.context)
            } else if (res.status == 1) {
                ViewUtilities.showServerErrorToast(fragment.context)
            }
        }
    }
}
