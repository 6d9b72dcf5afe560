/*
 * Handles the result of checking whether an invitation is still available for a friend in the
 * search screen. Success and in-progress results are ignored. On any other status, response code
 * 1007 shows a toast, and 1008 asks the fragment to open the accept-invitation flow for the stored
 * friend and circle index. Other codes do nothing.
 */
package app.mycircle.listeners

import android.widget.Toast
import androidx.lifecycle.Observer
import com.ixtevo.android.R
import com.ixtevo.android.controlers.mycircle.FragmentSearchCircle
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.utilities.volley.Resource

class InvitationUnavailableObserver(
    private val searchFragment: FragmentSearchCircle?,
    private val friend: FriendFamilyViewItem?,
    private val circleIndex: Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        // Unchecked cast; a null value makes it throw.
        val outgoingResult = o as Resource<Int?>
        when (outgoingResult.status) {
            // 0: succeeded, 4: in progress
            0, 4 -> {
            }
            else ->
                when(outgoingResult.responseCode){
                    1007 ->
                        Toast.makeText(
                            searchFragment?.context,
                            R.string.invitation_no_longer_available,
                            Toast.LENGTH_SHORT
                        ).show()
                    // friend must be non-null here; the call is skipped when the fragment is null.
                    1008 ->
                        searchFragment?.openAcceptInvitation(friend!!, circleIndex)
                }
        }
    }
}
