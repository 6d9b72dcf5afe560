/*
 * Puts a status emission's list into the fragment's adapter, but only while the view model is on
 * page 1, so emissions for other pages leave the shown list alone.
 */
package app.mycircle.listeners

import androidx.lifecycle.Observer
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.mycircle.FnfFragment
import com.ixtevo.android.utilities.volley.Resource

class FnfStatusObserver(private val fragment: FnfFragment) : Observer<Any> {
    override fun onChanged(o: Any) {
        val res = o as Resource<*>
        // A fragment without a view model throws here.
        val viewModel = fragment.viewModel !!
        if(viewModel.pageNumber == 1) {
            BaseFragmentDagger_MembersInjector.logDebug(FnfFragment.TAG, " status @" + res.status)
            // The adapter's differ compares this list with the current one; null data clears the
            // shown list.
            fragment.adapter!!.differ.submitList(res.data as List<FriendFamilyViewItem>)
            if (res.data != null &&
                (res.data as ArrayList<*>).size > 0
            ) {
            }
        }
    }
}
