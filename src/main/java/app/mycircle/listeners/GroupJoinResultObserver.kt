/*
 * Reacts to the result of a group join request started from the search list. Status 4 is ignored.
 * Status 0 opens the disclaimer dialog, but only when the returned profile exists and has
 * showDisclaimer set. Status 2 shows a network error toast, and every other status shows a server
 * error toast.
 */
package app.mycircle.listeners

import android.widget.Toast
import androidx.lifecycle.Observer
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.dialog.GroupDialog
import com.ixtevo.android.controlers.mycircle.FragmentSearchCircle
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.utilities.volley.Resource

internal class GroupJoinResultObserver(private val activity: FragmentSearchCircle) : Observer<Any> {
    override fun onChanged(result: Any) {
        val artifact = result as Resource<FriendFamilyViewItem>
        when (artifact.status) {
            4 -> {}
            0 -> if(artifact.data!!.famProfile != null && artifact.data!!.famProfile.showDisclaimer) {
                GroupDialog.showDisclaimer(activity.activity!!, activity.parentFragmentManager)
            }
            2 -> Toast.makeText(activity.context, activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(activity.context, activity.getString(R.string.server_error_msg), Toast.LENGTH_SHORT).show()
        }
    }

}
