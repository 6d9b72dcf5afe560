/*
 * Reacts to the result of accepting a suggested friend. Only a successful result acts: it removes
 * the stored fam data for that profile and fam id, then deletes the notifications owned by the fam
 * id. Other statuses are ignored.
 */
package app.mycircle.listeners

import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.mycircle.FragmentSearchCircle
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.services.AppIntentService
import com.ixtevo.android.utilities.volley.Resource

class FriendAcceptObserver(private val searchFragment: FragmentSearchCircle?) : Observer<Any> {

    override fun onChanged(o: Any) {
        // Unchecked cast; on success the data must be non-null or the !! below throws.
        val suggestedFriendResource = o as Resource<FriendFamilyViewItem?>
        // status 0: request succeeded
        if (suggestedFriendResource.status == 0) {
            // With a null fragment the context passed here and to the notification manager is
            // null.
            AppIntentService.removeFamData(
                searchFragment?.context, suggestedFriendResource.data!!.famProfile.profileID,
                suggestedFriendResource.data!!.famProfile.famID
            )
            NotificationManagerIxteVo.getInstance(searchFragment?.context)
                .deleteNotificationsByOwner(suggestedFriendResource.data!!.famProfile.famID)
        }
    }
}
