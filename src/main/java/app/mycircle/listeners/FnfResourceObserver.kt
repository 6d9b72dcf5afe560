/*
 * Reacts to a friend/family load result by showing a disclaimer or an error toast. Loading
 * emissions are skipped. On success the group disclaimer appears only when the loaded item has a
 * profile with showDisclaimer set. Status 2 gives the network toast, and every other non-success
 * status gives the server toast.
 */
package app.mycircle.listeners

import android.widget.Toast
import androidx.lifecycle.Observer
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.dialog.GroupDialog
import com.ixtevo.android.controlers.mycircle.FnfFragment
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.utilities.volley.Resource

class FnfResourceObserver(private val fragment: FnfFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val res = value as Resource<*>?
        // status 4: loading, 0: success, 2: network error
        if (res!!.status != 4) {
            if (res.status == 0) {
                // Null data or a null profile skips the disclaimer instead of throwing, while data
                // of another type makes the cast throw.
                val content = res.data as FriendFamilyViewItem?
                if(content?.famProfile !=null && (res.data as FriendFamilyViewItem).famProfile.showDisclaimer){
                    GroupDialog.showDisclaimer(fragment.activity!!, fragment.parentFragmentManager)
                }
            } else {
                if (res.status == 2) {
                    Toast.makeText(fragment.context, fragment.getString(R.string.network_error),
                            Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(fragment.context, fragment.getString(R.string.server_error_msg),
                            Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
