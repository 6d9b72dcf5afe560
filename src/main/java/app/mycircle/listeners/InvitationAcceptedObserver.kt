/*
 * Cleans up after an invitation result with status 0, and ignores every other status. It removes
 * stored data for the result's profile and fam IDs and deletes that fam's notifications. A local
 * "onNewInvitationReceivedOrDenied" broadcast lets listeners refresh, and the in-app invite for
 * the row's fam ID is dismissed.
 */
package app.mycircle.listeners

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtevo.android.controlers.home.MainActivity
import com.ixtevo.android.controlers.mycircle.FnfFragment
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.services.AppIntentService
import com.ixtevo.android.utilities.volley.Resource

class InvitationAcceptedObserver(private val fragment: FnfFragment, private val value: FriendFamilyViewItem
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        val res = o as Resource<*>?
        // status 0: success
        if (res!!.status == 0) {
            // The IDs cleaned up here come from the result's item, while the dismissed invite
            // below uses the item the observer was built with.
            AppIntentService.removeFamData(
                fragment.context, (res.data as FriendFamilyViewItem).famProfile.profileID,
                (res.data as FriendFamilyViewItem).famProfile.famID)
            NotificationManagerIxteVo.getInstance(fragment.context)
                .deleteNotificationsByOwner((res.data as FriendFamilyViewItem).famProfile.famID)
            val intent = Intent("onNewInvitationReceivedOrDenied")
            LocalBroadcastManager.getInstance(fragment.context!!)
                .sendBroadcast(intent)
            // The host must be a MainActivity; another type makes the cast throw.
            val activity = fragment.activity as MainActivity?
            activity!!.dismissInAppInvites(value.famProfile
                .famID)
        }
    }
}
