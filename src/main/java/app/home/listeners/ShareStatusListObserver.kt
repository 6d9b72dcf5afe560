/*
 * Replaces the share screen's item contents with the emitted list and redraws the status adapter.
 * It also hides the keyboard while the view model is editing.
 */
package app.home.listeners

import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.FragmentShareStatus
import com.ixtevo.android.controlers.home.statusshare.StatusItemContent
import com.ixtevo.android.utilities.ViewUtilities

class ShareStatusListObserver(private val fragment: FragmentShareStatus) : Observer<Any> {

    override fun onChanged(t: Any) {
        // Only the list type is checked by this cast. Its elements are not checked until they are
        // used.
        val integrations = t as ArrayList<StatusItemContent>
        BaseFragmentDagger_MembersInjector.logDebug("FragmentShareStatus", "size @ " + integrations.size)
        fragment.itemContents.clear()
        fragment.itemContents.addAll(integrations)
        // Every row is rebound, since no per-item changes are computed.
        fragment.statusAdapter.notifyDataSetChanged()
        if (fragment.viewModel.isEditing) {
            ViewUtilities.hideKeyboard(fragment.activity)
        }
    }
}
